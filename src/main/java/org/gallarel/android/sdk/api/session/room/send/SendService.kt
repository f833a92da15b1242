package org.gallarel.android.sdk.api.session.room.send

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.model.message.PollType
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.util.Cancelable

/**
 * Sends to a room: each send first shows as a local echo in the timeline, then goes through the
 * sender queue; a failed echo can be resent or cancelled.
 */
interface SendService {
    /** Sends an event of [eventType] with [content]; [localEchoId] asks for a local echo first. */
    fun sendEvent(eventType: String, content: Map<*, *>?, localEchoId: Boolean = true): Cancelable

    /** Sends [text] of [msgType], rendered from markdown when [autoMarkdown] and it has any. */
    fun sendTextMessage(text: CharSequence, msgType: String = "m.text", autoMarkdown: Boolean = false, additionalContent: Map<*, *>? = null): Cancelable

    fun sendFormattedTextMessage(text: CharSequence, formattedText: String, msgType: String = "m.text"): Cancelable

    /** Sends [text] quoting [quotedEvent]. */
    fun sendQuotedTextMessage(quotedEvent: TimelineEvent, text: CharSequence, formattedText: String? = null, autoMarkdown: Boolean, rootThreadEventId: String? = null): Cancelable

    fun sendMedia(
            attachment: ContentAttachmentData,
            compressBeforeSending: Boolean,
            roomIds: Set<*>,
            rootThreadEventId: String? = null,
            inReplyTo: Map<*, *>? = null,
            legacyRenderingEvent: TimelineEvent? = null,
            msgPrefix: CharSequence? = null,
            msgPrefixFormatted: String? = null,
            autoMarkdown: Boolean = false
    ): Cancelable

    fun sendMedias(
            attachments: List<*>,
            compressBeforeSending: Boolean,
            roomIds: Set<*>,
            rootThreadEventId: String? = null,
            legacyRenderingEvent: TimelineEvent? = null,
            msgPrefix: CharSequence? = null,
            msgPrefixFormatted: String? = null,
            autoMarkdown: Boolean = false
    ): Cancelable

    /** Sends several attachments as one gallery event. */
    fun sendGallery(
            attachments: List<*>?,
            compressBeforeSending: Boolean,
            roomIds: Set<*>,
            rootThreadEventId: String? = null,
            legacyRenderingEvent: TimelineEvent? = null,
            msgPrefix: CharSequence? = null,
            msgPrefixFormatted: String? = null,
            autoMarkdown: Boolean = false
    ): Cancelable

    /** Replaces the media of [targetEvent] with [dataAttachment], or only its caption when null. */
    fun sendMediaEdit(
            targetEvent: TimelineEvent?,
            dataAttachment: ContentAttachmentData?,
            compressBeforeSending: Boolean,
            msgPrefix: CharSequence?,
            msgPrefixFormatted: String?,
            autoMarkdown: Boolean
    ): Cancelable

    fun sendPoll(question: String, options: ArrayList<*>?, pollType: PollType): Cancelable

    fun voteToPoll(pollEventId: String, optionKey: String): Cancelable

    fun endPoll(pollEventId: String): Cancelable

    fun redactEvent(reason: String?, event: Event): Cancelable

    fun resendTextMessage(localEcho: TimelineEvent?): Cancelable

    fun resendMediaMessage(localEcho: TimelineEvent?): Cancelable

    fun resendAllFailedMessages()

    fun cancelAllFailedMessages()

    /** Calls off the sending of the local echo [eventId] and removes it. */
    fun cancelSend(eventId: String)

    /** The HTML that [text] renders to, null when it has no markdown (unless [forceMarkdown]). */
    fun computeFormattedHtml(text: CharSequence, forceMarkdown: Boolean = false): String?

    /** Fetches the previews of the links in [text] ahead of sending it. */
    fun prefetchLinkPreviews(text: CharSequence)
}
