package im.vector.app.features.home.room.detail.timeline.format

import dagger.Lazy
import im.vector.app.core.di.ReactionFormatter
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
import im.voyage.app.R
import javax.inject.Inject
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.getLastMessageContent

/**
 * The one-line text of an event.
 */
class DisplayableEventFormatter @Inject constructor(
        private val stringProvider: StringProvider,
        private val colorProvider: ColorProvider,
        private val drawableProvider: DrawableProvider,
        private val noticeEventFormatter: NoticeEventFormatter,
        private val reactionFormatter: ReactionFormatter,
        private val eventHtmlRenderer: Lazy<EventHtmlRenderer>,
        private val pgpDecryptor: PgpDecryptor,
        private val vectorPreferences: VectorPreferences,
        private val matrixItemColorProvider: MatrixItemColorProvider,
        private val messageTranslationStore: MessageTranslationStore,
        private val pillsPostProcessorFactory: PillsPostProcessor.Factory,
        private val eventTextRendererFactory: EventTextRenderer.Factory,
) {

    /**
     * The text of [timelineEvent]: a removed or undecrypted message says so, a message shows its
     * body (as last edited; a PGP message its clear text once decrypted), any other event its
     * notice. [appendAuthor] puts the sender's name before a message, except in a direct room ([isDm]); the body's line breaks become spaces
     * unless [multiLine].
     */
    fun format(timelineEvent: TimelineEvent, isDm: Boolean, appendAuthor: Boolean, multiLine: Boolean): CharSequence {
        val root = timelineEvent.root
        val type = root.getClearType()
        val isMessage = type == EventType.MESSAGE || type == EventType.STICKER
        val text = when {
            root.isRedacted() -> stringProvider.getString(R.string.timeline_event_redacted)
            type == EventType.ENCRYPTED -> stringProvider.getString(R.string.timeline_unable_to_decrypt)
            isMessage -> pgpDecryptor.getDecrypted(timelineEvent.eventId)?.text ?: timelineEvent.getLastMessageContent()?.body ?: root.getClearContent()?.get("body") as? String ?: ""
            else -> noticeEventFormatter.format(timelineEvent)?.toString() ?: ""
        }.let { if (multiLine) it else it.replace('\n', ' ') }
        return if (appendAuthor && !isDm && isMessage && !root.isRedacted()) {
            "${timelineEvent.senderInfo.disambiguatedDisplayName}: $text"
        } else {
            text
        }
    }
}
