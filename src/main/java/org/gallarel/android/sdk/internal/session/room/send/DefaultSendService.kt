/*
 * Sends a room's events. Text, polls and plain events are stored as local echoes and posted to the
 * sender queue. Media echoes are stored, put in mediaSendOrder for their room and given upload
 * chains in mediaSendChains; in init mediaSendOrder is handed a sender that posts to the queue.
 * Every cancellation goes through cancelSend. Most work runs in jobs launched on the executor's
 * scope, so a Cancelable comes back before anything is stored.
 */
package org.gallarel.android.sdk.internal.session.room.send

import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.model.message.PollType
import org.gallarel.android.sdk.api.session.room.send.SendService
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.util.Cancelable
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry
import org.gallarel.android.sdk.internal.session.content.UploadContentWorkerParams
import org.gallarel.android.sdk.internal.session.media.UrlPreviewBundler
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine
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
    /**
     * Jobs launched here outlive the call that started them; each Cancelable returned cancels its
     * own job.
     */
    private val scope = taskExecutor.executorScope
    /**
     * Holds the upload chains of this service's media echoes, scheduled through the work manager
     * under the session id.
     */
    private val mediaSendChains = MediaSendChains(sessionId, workManagerTaskScheduler)

    init {
        // mediaSendOrder gets the means to post an echo; it decides when to use it.
        mediaSendOrder.sender = { eventSenderProcessor.postEvent(it) }
    }

    /**
     * With localEchoId false the event skips the echo and goes straight to the queue. A null
     * content sends an empty map.
     */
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
        // The quoted body is read from the event's content as stored, so a content with no string
        // body is quoted as empty.
        val quoted = localEchoEventFactory.createQuotedTextEvent(roomId, quotedEvent.root.content?.get("body") as? String ?: "", text,
                formattedText, autoMarkdown)
        // The thread relation replaces any m.relates_to the factory set.
        val content = quoted.content.orEmpty() + rootThreadEventId?.let { mapOf("m.relates_to" to mapOf("rel_type" to "m.thread", "event_id" to it)) }.orEmpty()
        return sendLocalEcho(quoted.copy(content = content))
    }

    override fun sendMedia(attachment: ContentAttachmentData, compressBeforeSending: Boolean, roomIds: Set<*>, rootThreadEventId: String?,
                           inReplyTo: Map<*, *>?, legacyRenderingEvent: TimelineEvent?, msgPrefix: CharSequence?, msgPrefixFormatted: String?,
                           autoMarkdown: Boolean): Cancelable {
        // A thread relation takes precedence over a reply; with neither, the content has no
        // relation.
        val relation = rootThreadEventId?.let { mapOf("rel_type" to "m.thread", "event_id" to it) }
                ?: inReplyTo?.let { mapOf("m.in_reply_to" to it) }
        // A blank prefix adds no caption. Otherwise the caption becomes the body, and the filename
        // is the attachment's name, or the caption when the attachment has no name.
        val caption = msgPrefix?.toString()?.takeIf { it.isNotBlank() }?.let { text ->
            mapOf("body" to text, "filename" to (attachment.name ?: text)) + msgPrefixFormatted?.let {
                mapOf("format" to "org.matrix.custom.html", "formatted_body" to it) }.orEmpty()
        }.orEmpty()
        // Later maps override earlier keys, so the caption's body replaces the one from the media
        // content.
        val content = localEchoEventFactory.createMediaContent(attachment) + caption + relation?.let { mapOf("m.relates_to" to it) }.orEmpty()
        // The current room is always included; the set drops duplicate room ids, and entries that
        // are not strings are filtered out.
        return sendMediaEcho((setOf(roomId) + roomIds.filterIsInstance<String>()), content, listOf(attachment), compressBeforeSending, gallery = false)
    }

    override fun sendMedias(attachments: List<*>, compressBeforeSending: Boolean, roomIds: Set<*>, rootThreadEventId: String?,
                            legacyRenderingEvent: TimelineEvent?, msgPrefix: CharSequence?, msgPrefixFormatted: String?, autoMarkdown: Boolean): Cancelable {
        // Each attachment becomes a message of its own, none of them a reply; entries that are not
        // attachments are dropped.
        val cancelables = attachments.filterIsInstance<ContentAttachmentData>().map {
            sendMedia(it, compressBeforeSending, roomIds, rootThreadEventId, null, legacyRenderingEvent, msgPrefix, msgPrefixFormatted, autoMarkdown)
        }
        return object : Cancelable {
            override fun cancel() = cancelables.forEach { it.cancel() }
        }
    }

    /** One gallery message whose items are uploaded side by side, each into its own place. */
    override fun sendGallery(attachments: List<*>?, compressBeforeSending: Boolean, roomIds: Set<*>, rootThreadEventId: String?,
                             legacyRenderingEvent: TimelineEvent?, msgPrefix: CharSequence?, msgPrefixFormatted: String?, autoMarkdown: Boolean): Cancelable {
        val items = attachments.orEmpty().filterIsInstance<ContentAttachmentData>()
        // The body is the prefix, or empty without one. itemtypes holds one media content per
        // item, in attachment order.
        val content = mapOf("msgtype" to MessageType.MSGTYPE_GALLERY, "body" to msgPrefix?.toString().orEmpty(),
                "itemtypes" to items.map { localEchoEventFactory.createMediaContent(it) }) +
                rootThreadEventId?.let { mapOf("m.relates_to" to mapOf("rel_type" to "m.thread", "event_id" to it)) }.orEmpty()
        return sendMediaEcho(setOf(roomId) + roomIds.filterIsInstance<String>(), content, items, compressBeforeSending, gallery = true)
    }

    override fun sendMediaEdit(targetEvent: TimelineEvent?, dataAttachment: ContentAttachmentData?, compressBeforeSending: Boolean,
                               msgPrefix: CharSequence?, msgPrefixFormatted: String?, autoMarkdown: Boolean): Cancelable {
        // Without a target or an attachment nothing is sent, and an empty Cancelable comes back.
        val target = targetEvent ?: return object : Cancelable {}
        val attachment = dataAttachment ?: return object : Cancelable {}
        val media = localEchoEventFactory.createMediaContent(attachment)
        // Takes the same shape as a text edit: the media with a "* "-prefixed body as fallback,
        // the media under m.new_content, and an m.replace relation. Only the current room gets it.
        val content = media + mapOf("body" to "* " + media["body"], "m.new_content" to media,
                "m.relates_to" to mapOf("rel_type" to "m.replace", "event_id" to target.eventId))
        return sendMediaEcho(setOf(roomId), content, listOf(attachment), compressBeforeSending, gallery = false)
    }

    override fun sendPoll(question: String, options: ArrayList<*>?, pollType: PollType): Cancelable {
        // Options become answers with their index as id, so ["Yes", "No"] gives ids "0" and "1";
        // one selection is allowed.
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

    /**
     * A redaction makes no local echo here, and the event must have an id or this throws.
     */
    override fun redactEvent(reason: String?, event: Event): Cancelable = eventSenderProcessor.postRedaction(event.eventId!!, roomId, reason)

    /** Sends the content of a failed echo again, as a new echo; the failed one goes. */
    override fun resendTextMessage(localEcho: TimelineEvent?): Cancelable {
        val failed = localEcho?.takeIf { it.sendState.hasFailed() } ?: return object : Cancelable {}
        // The old echo is cancelled first, so it is marked for the queue and deleted; then its
        // type and content go out as a new echo.
        cancelSend(failed.eventId)
        return sendEvent(failed.root.type!!, failed.root.content)
    }

    /**
     * A failed echo whose media upload failed goes again as a new echo, its failed files uploaded anew (in their gallery
     * places); any other, as [resendTextMessage].
     */
    override fun resendMediaMessage(localEcho: TimelineEvent?): Cancelable {
        val failed = localEcho?.takeIf { it.sendState.hasFailed() } ?: return object : Cancelable {}
        // Both the failed uploads and the up-to-date content are read before cancelSend below
        // cancels the old echo's chains and deletes it.
        val uploads = mediaSendChains.failedUploads(LocalEchoIdentifiers(roomId, failed.eventId))
        // With no failed upload, the message is resent the way a text one is.
        if (uploads.isEmpty()) return resendTextMessage(failed)
        // The repository's echo is preferred over the timeline copy; the root's content is used
        // when the repository has none.
        val content = localEchoRepository.getUpToDateEcho(failed.eventId)?.content ?: failed.root.content.orEmpty()
        cancelSend(failed.eventId)
        val echo = localEchoEventFactory.createEvent(roomId, failed.root.type!!, content)
        val id = LocalEchoIdentifiers(roomId, echo.eventId!!)
        val job = scope.launch {
            localEchoRepository.createLocalEcho(echo)
            mediaSendOrder.enqueue(roomId, id.eventId)
            // The uploads move to the new echo's id and their last failure is cleared; the other
            // fields of the copied params stay as they were.
            mediaSendChains.enqueue(id, uploads.map { it.copy(localEchoIds = listOf(id), lastFailureMessage = null) })
        }
        return object : Cancelable {
            /**
             * Cancels the new echo. The failed one was already cancelled above.
             */
            override fun cancel() {
                job.cancel()
                cancelSend(id.eventId)
            }
        }
    }

    override fun resendAllFailedMessages() {
        // Each failed echo goes through resendMediaMessage, which falls back to a text resend when
        // the echo has no failed upload.
        scope.launch { localEchoRepository.getFailedEchoes(roomId).forEach { resendMediaMessage(it) } }
    }

    override fun cancelAllFailedMessages() {
        scope.launch { localEchoRepository.getFailedEchoes(roomId).forEach { cancelSend(it.eventId) } }
    }

    /** Drops a local echo that the queue has not sent, and stops its media's upload. */
    override fun cancelSend(eventId: String) = cancelSend(eventId, roomId)

    private fun cancelSend(eventId: String, roomId: String) {
        // The echo is marked in cancelSendTracker; then its upload chains, its place in the media
        // order and the stored echo are cleared in turn, the deletion in a launched job.
        cancelSendTracker.markLocalEchoForCancel(eventId, roomId)
        mediaSendChains.cancel(LocalEchoIdentifiers(roomId, eventId))
        mediaSendOrder.onFailed(roomId, eventId)
        scope.launch { localEchoRepository.deleteLocalEcho(roomId, eventId) }
    }

    override fun computeFormattedHtml(text: CharSequence, forceMarkdown: Boolean): String? =
            localEchoEventFactory.computeFormattedHtml(text, forceMarkdown)

    /** Previews are made on the device in an encrypted room. */
    override fun prefetchLinkPreviews(text: CharSequence) =
            urlPreviewBundler.prefetch(text, cryptoStore.getRoomAlgorithm(roomId) != null)

    /**
     * An echo of [content] in each of [rooms]; the attachments are uploaded by the session's work (into the
     * gallery's item places when [gallery]) and the echo then goes to the sender queue in the room's order.
     */
    private fun sendMediaEcho(rooms: Set<String>, content: Map<String, Any>, attachments: List<ContentAttachmentData>,
                              compressBeforeSending: Boolean, gallery: Boolean): Cancelable {
        // One echo per room, all built from the same content.
        val echoes = rooms.map { localEchoEventFactory.createEvent(it, EventType.MESSAGE, content) }
        val job = scope.launch {
            echoes.forEach { echo ->
                val id = LocalEchoIdentifiers(echo.roomId!!, echo.eventId!!)
                // The echo is stored before it takes its place in the media order and before its
                // uploads are scheduled.
                localEchoRepository.createLocalEcho(echo)
                mediaSendOrder.enqueue(id.roomId, id.eventId)
                // A room counts as encrypted when the crypto store has an algorithm for it.
                val encrypted = cryptoStore.getRoomAlgorithm(id.roomId) != null
                // For a gallery, every upload gets its item index and the sizes of all items:
                // three items give indexes 0, 1, 2 and the same three sizes. A single media gets
                // null for both.
                val sizes = attachments.map { it.size }.takeIf { gallery }
                mediaSendChains.enqueue(id, attachments.mapIndexed { index, attachment ->
                    UploadContentWorkerParams(sessionId, listOf(id), attachment, encrypted, compressBeforeSending,
                            index.takeIf { gallery }, sizes)
                })
            }
        }
        return object : Cancelable {
            override fun cancel() {
                job.cancel()
                // Cancels the echo in every room it was made for.
                echoes.forEach { cancelSend(it.eventId!!, it.roomId!!) }
            }
        }
    }

    private fun sendLocalEcho(event: Event): Cancelable {
        val job = scope.launch {
            // The echo is stored before it is posted.
            localEchoRepository.createLocalEcho(event)
            eventSenderProcessor.postEvent(event)
        }
        return object : Cancelable {
            override fun cancel() {
                job.cancel()
                // cancelSend uses this service's room id, the one the echo was built with.
                cancelSend(event.eventId!!)
            }
        }
    }
}
