/*
 * Implements SendService for a peeked room by refusing anything that would produce an outgoing
 * event and turning queue housekeeping into no-ops. Each send, resend, redact, poll and vote
 * method ends in readOnly(). That call must be typed Nothing, since these bodies return no
 * Cancelable after it, so control never comes back and callers never get a handle to cancel. The
 * Unit-returning methods return without effect, and computeFormattedHtml yields null, so callers
 * must cope with a missing rendering.
 */
package org.gallarel.android.sdk.internal.session.room.peeking

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.model.message.PollType
import org.gallarel.android.sdk.api.session.room.send.SendService
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.util.Cancelable

// A peeked room is read-only: every sending operation fails, the rest do nothing.
class PeekedRoomSendService : SendService {
    /**
     * Because readOnly() never returns normally, this and every Cancelable-returning method below
     * need no return statement.
     */
    override fun endPoll(pollEventId: String): Cancelable {
        readOnly()
    }

    override fun redactEvent(reason: String?, event: Event): Cancelable {
        readOnly()
    }

    override fun resendMediaMessage(localEcho: TimelineEvent?): Cancelable {
        readOnly()
    }

    override fun resendTextMessage(localEcho: TimelineEvent?): Cancelable {
        readOnly()
    }

    /**
     * Refused before the content map or localEchoId is examined, so a null or malformed payload
     * makes no difference to the outcome.
     */
    override fun sendEvent(eventType: String, content: Map<*, *>?, localEchoId: Boolean): Cancelable {
        readOnly()
    }

    override fun sendFormattedTextMessage(text: CharSequence, formattedText: String, msgType: String): Cancelable {
        readOnly()
    }

    /**
     * The gallery and multi-media variants accept many attachments and target rooms, yet none are
     * read; the refusal happens regardless of their size or emptiness.
     */
    override fun sendGallery(
            attachments: List<*>?,
            compressBeforeSending: Boolean,
            roomIds: Set<*>,
            rootThreadEventId: String?,
            legacyRenderingEvent: TimelineEvent?,
            msgPrefix: CharSequence?,
            msgPrefixFormatted: String?,
            autoMarkdown: Boolean
    ): Cancelable {
        readOnly()
    }

    override fun sendMedia(
            attachment: ContentAttachmentData,
            compressBeforeSending: Boolean,
            roomIds: Set<*>,
            rootThreadEventId: String?,
            inReplyTo: Map<*, *>?,
            legacyRenderingEvent: TimelineEvent?,
            msgPrefix: CharSequence?,
            msgPrefixFormatted: String?,
            autoMarkdown: Boolean
    ): Cancelable {
        readOnly()
    }

    override fun sendMediaEdit(
            targetEvent: TimelineEvent?,
            dataAttachment: ContentAttachmentData?,
            compressBeforeSending: Boolean,
            msgPrefix: CharSequence?,
            msgPrefixFormatted: String?,
            autoMarkdown: Boolean
    ): Cancelable {
        readOnly()
    }

    override fun sendMedias(
            attachments: List<*>,
            compressBeforeSending: Boolean,
            roomIds: Set<*>,
            rootThreadEventId: String?,
            legacyRenderingEvent: TimelineEvent?,
            msgPrefix: CharSequence?,
            msgPrefixFormatted: String?,
            autoMarkdown: Boolean
    ): Cancelable {
        readOnly()
    }

    override fun sendPoll(question: String, options: ArrayList<*>?, pollType: PollType): Cancelable {
        readOnly()
    }

    override fun sendQuotedTextMessage(quotedEvent: TimelineEvent, text: CharSequence, formattedText: String?, autoMarkdown: Boolean, rootThreadEventId: String?): Cancelable {
        readOnly()
    }

    override fun sendTextMessage(text: CharSequence, msgType: String, autoMarkdown: Boolean, additionalContent: Map<*, *>?): Cancelable {
        readOnly()
    }

    override fun voteToPoll(pollEventId: String, optionKey: String): Cancelable {
        readOnly()
    }

    /**
     * Nothing can have failed to send from this service, so clearing or cancelling failed messages
     * has nothing to act on and completes silently.
     */
    override fun cancelAllFailedMessages() {
    }

    override fun cancelSend(eventId: String) {
    }

    /**
     * Returns null for any text, whether or not forceMarkdown is set, so no HTML is produced here.
     */
    override fun computeFormattedHtml(text: CharSequence, forceMarkdown: Boolean): String? {
        return null
    }

    /**
     * No previews are fetched, and nothing is stored for later reads.
     */
    override fun prefetchLinkPreviews(text: CharSequence) {
    }

    /**
     * Unlike the single-event resend methods above, which go through readOnly(), this bulk resend
     * just returns.
     */
    override fun resendAllFailedMessages() {
    }

}
