/*
 * Builds the per-timeline retrievers out of the injected dependencies. The PGP retriever wraps the
 * one injected decryptor. The reply preview retriever is bound to the timeline service of one
 * room, looked up through the session, and formats previews with the injected event formatter.
 */
package im.vector.app.features.home.room.detail.timeline.helper

import im.vector.app.core.resources.BuildMeta
import im.vector.app.features.home.room.detail.timeline.MessageColorProvider
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter
import im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer
import im.vector.app.features.home.room.detail.timeline.render.RichMessageBodyRenderer
import im.vector.app.features.html.EventHtmlRenderer
import im.vector.app.features.html.PillsPostProcessor
import im.vector.app.features.html.SpanUtils
import im.vector.app.features.html.VectorHtmlCompressor
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.media.MediaContentRevealManager
import im.vector.app.features.pgp.PgpDecryptor
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.pgp.PgpServiceManager
import im.vector.app.features.redaction.preservation.RedactedContentRestorer
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.translation.MessageTranslationStore
import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Holds what the timeline's retrievers render its events with.
 */
class TimelineRetrieversFactory @Inject constructor(
        private val session: Session,
        private val buildMeta: BuildMeta,
        private val vectorPreferences: VectorPreferences,
        private val displayableEventFormatter: DisplayableEventFormatter,
        private val pillsPostProcessorFactory: PillsPostProcessor.Factory,
        private val textRendererFactory: EventTextRenderer.Factory,
        private val mediaContentRevealManager: MediaContentRevealManager,
        private val messageColorProvider: MessageColorProvider,
        private val htmlCompressor: VectorHtmlCompressor,
        private val eventHtmlRenderer: EventHtmlRenderer,
        private val spanUtils: SpanUtils,
        private val imageContentRenderer: ImageContentRenderer,
        private val richMessageBodyRenderer: RichMessageBodyRenderer,
        private val pgpDecryptor: PgpDecryptor,
        private val messageTranslationStore: MessageTranslationStore,
        private val pgpServiceManager: PgpServiceManager,
        private val pgpKeyStore: PgpKeyStore,
        private val redactedContentRestorer: RedactedContentRestorer,
) {
    /**
     * Each call makes a new retriever with its own stream of decrypted ids, while all of them
     * share the one injected decryptor.
     */
    fun createPgpDecryptionRetriever() = PgpDecryptionRetriever(pgpDecryptor)

    /**
     * When the session knows no room with this id, the retriever gets a null timeline service and
     * its getReplyPreview then answers null for every event. Each new retriever starts with an
     * empty preview cache.
     */
    fun createReplyPreviewRetriever(roomId: String) = ReplyPreviewRetriever(session.roomService().getRoom(roomId)?.timelineService(), displayableEventFormatter)
}
