package org.gallarel.android.sdk.internal.session.room.send

import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.model.message.PollType
import org.gallarel.android.sdk.api.session.room.send.SendService
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.util.Cancelable
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry
import org.gallarel.android.sdk.internal.session.media.UrlPreviewBundler
import org.gallarel.android.sdk.internal.task.TaskExecutor

/** A room's sending: each event is stored as a local echo, then handed to the sender queue. */
class DefaultSendService internal constructor(
        private val roomId: String,
        private val workManagerTaskScheduler: WorkManagerTaskScheduler,
        private val sessionId: String,
        private val userId: String,
        private val localEchoEventFactory: LocalEchoEventFactory,
        private val cryptoStore: IMXCryptoStore,
        private val taskExecutor: TaskExecutor,
        private val localEchoRepository: LocalEchoRepository,
        private val sendOutcomeTracker: SendOutcomeTracker,
        private val eventSenderProcessor: EventSenderProcessorCoroutine,
        private val cancelSendTracker: CancelSendTracker,
        private val pendingMediaUploadRegistry: PendingMediaUploadRegistry,
        private val urlPreviewBundler: UrlPreviewBundler,
        private val mediaSendOrder: MediaSendOrder,
) : SendService {
    private val scope = taskExecutor.executorScope

    override fun sendEvent(eventType: String, content: Map<*, *>?, localEchoId: Boolean): Cancelable {
        @Suppress("UNCHECKED_CAST")
        val event = localEchoEventFactory.createEvent(roomId, eventType, (content as Map<String, Any>?).orEmpty())
        return if (localEchoId) sendLocalEcho(event) else eventSenderProcessor.postEvent(event)
    }

    override fun sendTextMessage(text: CharSequence, msgType: String, autoMarkdown: Boolean, additionalContent: Map<*, *>?): Cancelable =
            sendLocalEcho(localEchoEventFactory.createTextEvent(roomId, msgType, text, autoMarkdown, additionalContent))

    override fun sendFormattedTextMessage(text: CharSequence, formattedText: String, msgType: String): Cancelable =
            sendLocalEcho(localEchoEventFactory.createFormattedTextEvent(roomId, msgType, text, formattedText))

    override fun sendQuotedTextMessage(quotedEvent: TimelineEvent, text: CharSequence, formattedText: String?, autoMarkdown: Boolean,
                                       rootThreadEventId: String?): Cancelable {
        val quoted = localEchoEventFactory.createQuotedTextEvent(roomId, quotedEvent.root.content?.get("body") as? String ?: "", text,
                formattedText, autoMarkdown)
        val content = quoted.content.orEmpty() + rootThreadEventId?.let { mapOf("m.relates_to" to mapOf("rel_type" to "m.thread", "event_id" to it)) }.orEmpty()
        return sendLocalEcho(quoted.copy(content = content))
    }

    override fun sendMedia(attachment: ContentAttachmentData, compressBeforeSending: Boolean, roomIds: Set<*>, rootThreadEventId: String?,
                           inReplyTo: Map<*, *>?, legacyRenderingEvent: TimelineEvent?, msgPrefix: CharSequence?, msgPrefixFormatted: String?,
                           autoMarkdown: Boolean): Cancelable = failMedia(listOf(attachment))

    override fun sendMedias(attachments: List<*>, compressBeforeSending: Boolean, roomIds: Set<*>, rootThreadEventId: String?,
                            legacyRenderingEvent: TimelineEvent?, msgPrefix: CharSequence?, msgPrefixFormatted: String?, autoMarkdown: Boolean): Cancelable =
            failMedia(attachments.filterIsInstance<ContentAttachmentData>())

    override fun sendGallery(attachments: List<*>?, compressBeforeSending: Boolean, roomIds: Set<*>, rootThreadEventId: String?,
                             legacyRenderingEvent: TimelineEvent?, msgPrefix: CharSequence?, msgPrefixFormatted: String?, autoMarkdown: Boolean): Cancelable =
            failMedia(attachments.orEmpty().filterIsInstance<ContentAttachmentData>())

    override fun sendMediaEdit(targetEvent: TimelineEvent?, dataAttachment: ContentAttachmentData?, compressBeforeSending: Boolean,
                               msgPrefix: CharSequence?, msgPrefixFormatted: String?, autoMarkdown: Boolean): Cancelable =
            failMedia(listOfNotNull(dataAttachment))

    override fun sendPoll(question: String, options: ArrayList<*>?, pollType: PollType): Cancelable {
        val kind = if (pollType == PollType.DISCLOSED || pollType == PollType.DISCLOSED_UNSTABLE) "m.poll.disclosed" else "m.poll.undisclosed"
        val answers = options.orEmpty().mapIndexed { index, option -> mapOf("id" to "$index", "m.text" to option.toString()) }
        return sendEvent(EventType.POLL_START.stable, mapOf("body" to question, "m.poll.start" to mapOf(
                "question" to mapOf("m.text" to question), "kind" to kind, "max_selections" to 1, "answers" to answers)))
    }

    override fun voteToPoll(pollEventId: String, optionKey: String): Cancelable =
            sendEvent("m.poll.response", mapOf("m.relates_to" to mapOf("rel_type" to "m.reference", "event_id" to pollEventId),
                    "m.poll.response" to mapOf("answers" to listOf(optionKey))))

    override fun endPoll(pollEventId: String): Cancelable =
            sendEvent("m.poll.end", mapOf("m.relates_to" to mapOf("rel_type" to "m.reference", "event_id" to pollEventId),
                    "m.poll.end" to emptyMap<String, Any>()))

    override fun redactEvent(reason: String?, event: Event): Cancelable = eventSenderProcessor.postRedaction(event.eventId!!, roomId, reason)

    /** Sends the content of a failed echo again, as a new echo; the failed one goes. */
    override fun resendTextMessage(localEcho: TimelineEvent?): Cancelable {
        val failed = localEcho?.takeIf { it.sendState.hasFailed() } ?: return object : Cancelable {}
        cancelSend(failed.eventId)
        return sendEvent(failed.root.type!!, failed.root.content)
    }

    override fun resendMediaMessage(localEcho: TimelineEvent?): Cancelable = resendTextMessage(localEcho)

    override fun resendAllFailedMessages() {
        scope.launch { localEchoRepository.getFailedEchoes(roomId).forEach { resendTextMessage(it) } }
    }

    override fun cancelAllFailedMessages() {
        scope.launch { localEchoRepository.getFailedEchoes(roomId).forEach { cancelSend(it.eventId) } }
    }

    /** Drops a local echo that the queue has not sent. */
    override fun cancelSend(eventId: String) {
        cancelSendTracker.markLocalEchoForCancel(eventId, roomId)
        scope.launch { localEchoRepository.deleteLocalEcho(roomId, eventId) }
    }

    override fun computeFormattedHtml(text: CharSequence, forceMarkdown: Boolean): String? =
            localEchoEventFactory.computeFormattedHtml(text, forceMarkdown)

    /** Previews are made on the device in an encrypted room. */
    override fun prefetchLinkPreviews(text: CharSequence) =
            urlPreviewBundler.prefetch(text, cryptoStore.getRoomAlgorithm(roomId) != null)

    /** No media upload path is joined yet: each attachment's echo shows as failed, with why. */
    private fun failMedia(attachments: List<ContentAttachmentData>): Cancelable {
        scope.launch {
            attachments.forEach {
                val echo = localEchoEventFactory.createEvent(roomId, EventType.MESSAGE, mapOf("msgtype" to "m.file", "body" to (it.name ?: "")))
                localEchoRepository.createLocalEcho(echo)
                localEchoRepository.updateSendState(echo.eventId!!, roomId, SendState.UNDELIVERED, "media upload is not available")
            }
        }
        return object : Cancelable {}
    }

    private fun sendLocalEcho(event: Event): Cancelable {
        val job = scope.launch {
            localEchoRepository.createLocalEcho(event)
            eventSenderProcessor.postEvent(event)
        }
        return object : Cancelable {
            override fun cancel() {
                job.cancel()
                cancelSend(event.eventId!!)
            }
        }
    }
}
