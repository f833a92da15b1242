/*
 * Edits the user's own messages: the three public methods only build the new content, a msgtype or
 * the old media keys plus the body keys from textKeys, and hand it to edit. When the target's echo
 * failed to send, edit rewrites the stored echo and posts it again under the same event id.
 * Otherwise it makes a new m.replace event, stores it as a local echo and posts it to the sender
 * queue.
 */
package org.gallarel.android.sdk.internal.session.room.relation

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository

/**
 * Edits the user's events. An event the server has gets an m.replace event: the new content under
 * m.new_content, a "* "-prefixed copy for clients that show no edits, sent with its local echo. An echo that failed to send
 * takes the new content in place, its relation kept, and goes again.
 */
internal class EventEditor(
        private val eventSenderProcessor: EventSenderProcessorCoroutine,
        private val localEchoEventFactory: LocalEchoEventFactory,
        private val localEchoRepository: LocalEchoRepository,
) {
    suspend fun editTextMessage(
            targetEvent: TimelineEvent,
            msgType: String,
            newBodyText: CharSequence,
            newFormattedBodyText: CharSequence?,
            newBodyAutoMarkdown: Boolean
    ) {
        // A formatted text given by the caller wins. Otherwise Markdown is turned into HTML only
        // when auto Markdown is on, so with it off the edit carries just the plain body.
        val html = newFormattedBodyText?.toString() ?: localEchoEventFactory.computeFormattedHtml(newBodyText).takeIf { newBodyAutoMarkdown }
        edit(targetEvent, mapOf("msgtype" to msgType) + textKeys(newBodyText.toString(), html))
    }

    suspend fun editReply(replyToEdit: TimelineEvent, newBodyText: String, newFormattedBodyText: String?) {
        // Reads the decrypted content, so an encrypted reply keeps its msgtype; a missing or
        // non-string msgtype falls back to plain text.
        val msgType = replyToEdit.root.getClearContent()?.get("msgtype") as? String ?: MessageType.MSGTYPE_TEXT
        edit(replyToEdit, mapOf("msgtype" to msgType) + textKeys(newBodyText, newFormattedBodyText))
    }

    /** The media content stays; the caption becomes its body, and the file name, if none was given, the old body. */
    suspend fun editMediaCaption(targetEvent: TimelineEvent, newCaption: CharSequence, newFormattedCaption: String?) {
        // The old formatting is dropped so that a plain new caption leaves no stale HTML behind;
        // textKeys adds the format keys back only when a formatted caption is given.
        val media = targetEvent.root.getClearContent().orEmpty() - listOf(RELATES_TO, NEW_CONTENT, "format", "formatted_body")
        // E.g. {body: "cat.jpg", url: ...} captioned "look" ends with body "look" and filename
        // "cat.jpg"; a filename already present is kept as it is.
        val filename = media["filename"] ?: media["body"]
        edit(targetEvent, media + textKeys(newCaption.toString(), newFormattedCaption) + listOfNotNull(filename?.let { "filename" to it }))
    }

    private suspend fun edit(target: TimelineEvent, newContent: Map<String, Any>) {
        val roomId = target.root.roomId!!
        if (target.sendState.hasFailed()) {
            // Only m.relates_to survives from the old content, so a failed reply or thread message
            // keeps its relation.
            val relation = target.root.content.orEmpty().filterKeys { it == RELATES_TO }
            localEchoRepository.updateEchoContent(roomId, target.eventId) { newContent + relation }
            localEchoRepository.updateSendState(target.eventId, roomId, SendState.UNSENT)
            // The root is copied with its own event id, so the same echo is sent again rather than
            // a second event.
            eventSenderProcessor.postEvent(target.root.copy(content = newContent + relation))
            return
        }
        // Every caller's content holds a body. E.g. body "hi" with formatted_body "<b>hi</b>"
        // gives the fallback body "* hi" and formatted_body "* <b>hi</b>".
        val fallback = newContent + textKeys("* ${newContent["body"]}", newContent["formatted_body"]?.let { "* $it" })
        val edit = localEchoEventFactory.createEvent(roomId, EventType.MESSAGE, fallback + mapOf(
                NEW_CONTENT to newContent,
                RELATES_TO to mapOf("rel_type" to RelationType.REPLACE, "event_id" to target.eventId)
        ))
        // The echo is stored before it is posted.
        localEchoRepository.createLocalEcho(edit)
        eventSenderProcessor.postEvent(edit)
    }

    companion object {
        const val RELATES_TO = "m.relates_to"
        private const val NEW_CONTENT = "m.new_content"

        /**
         * textKeys("hi", null) is just {body: "hi"}; given HTML, it also adds format
         * org.matrix.custom.html and formatted_body.
         */
        fun textKeys(body: String, html: String?): Map<String, Any> =
                mapOf("body" to body) + (html?.let { mapOf("format" to "org.matrix.custom.html", "formatted_body" to it) }.orEmpty())
    }
}
