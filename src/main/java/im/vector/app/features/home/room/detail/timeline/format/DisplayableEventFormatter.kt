package im.vector.app.features.home.room.detail.timeline.format

import dagger.Lazy
import im.vector.app.core.di.`Request$Builder`
import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.resources.DrawableProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer
import im.vector.app.features.html.EventHtmlRenderer
import im.vector.app.features.html.PillsPostProcessor
import im.vector.app.features.pgp.PgpDecryptor
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.translation.MessageTranslationStore
import javax.inject.Inject

/**
 * The one-line text of an event.
 */
class DisplayableEventFormatter @Inject constructor(
        private val stringProvider: StringProvider,
        private val colorProvider: ColorProvider,
        private val drawableProvider: DrawableProvider,
        private val noticeEventFormatter: NoticeEventFormatter,
        private val reactionFormatter: `Request$Builder`,
        private val eventHtmlRenderer: Lazy<EventHtmlRenderer>,
        private val pgpDecryptor: PgpDecryptor,
        private val vectorPreferences: VectorPreferences,
        private val matrixItemColorProvider: MatrixItemColorProvider,
        private val messageTranslationStore: MessageTranslationStore,
        private val pillsPostProcessorFactory: PillsPostProcessor.Factory,
        private val eventTextRendererFactory: EventTextRenderer.Factory,
)
