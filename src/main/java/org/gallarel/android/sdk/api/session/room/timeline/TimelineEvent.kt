package org.gallarel.android.sdk.api.session.room.timeline

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.room.model.EventAnnotationsSummary
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent
import org.gallarel.android.sdk.api.session.room.read.ReadReceipt
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo

/**
 * An event as a timeline shows it: the event, its sender as the room knew them, what relates to
 * it and who read it. A local echo carries its send state; an event from the server is SYNCED.
 */
data class TimelineEvent(
        val root: Event,
        /** The event's row in the local store, or a negative id for a pending local echo. */
        val localId: Long,
        val eventId: String,
        /** The event's place in its chunk: larger is newer. */
        val displayIndex: Int,
        val ownedByThreadChunk: Boolean = false,
        val senderInfo: SenderInfo,
        val annotations: EventAnnotationsSummary? = null,
        val readReceipts: List<ReadReceipt> = emptyList(),
        val sendState: SendState = SendState.SYNCED
) {
    /** The event was sent encrypted (its clear content may still be known). */
    fun isEncrypted(): Boolean = root.type == EventType.ENCRYPTED

    /** A local echo that has not come down the sync yet. */
    val isLocalEcho: Boolean
        get() = sendState != SendState.SYNCED
}

/** The relation of the event's content, if any. */
fun TimelineEvent.getRelationContent(): RelationDefaultContent? =
        (root.content?.get("m.relates_to") as? Map<*, *>)?.let { relatesTo ->
            @Suppress("UNCHECKED_CAST")
            (relatesTo as Map<String, Any>).toModel<RelationDefaultContent>()
        }

/** Whether the event has been edited, its latest edit coming from the annotations. */
fun TimelineEvent.hasBeenEdited(): Boolean = annotations?.editSummary?.latestEdit != null

/** The id of the event this one edits, when it is an edit. */
fun TimelineEvent.getEditedEventId(): String? =
        getRelationContent()?.takeIf { it.type == RelationType.REPLACE }?.eventId

/**
 * The message content to show: the new content of the latest edit, else the event's own; null for
 * an event that is no message (or whose content cannot be read as one).
 */
fun TimelineEvent.getLastMessageContent(): MessageContent? {
    if (root.getClearType() != EventType.MESSAGE && root.getClearType() != EventType.STICKER) return null
    val latestEdit = annotations?.editSummary?.latestEdit
    @Suppress("UNCHECKED_CAST")
    val newContent = (latestEdit?.getClearContent()?.get("m.new_content") as? Map<String, Any>)
    return (newContent ?: root.getClearContent()).toModel<MessageContent>()
}
