package org.gallarel.android.sdk.api.session.room.relation

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.util.Cancelable

/** What relates to a room's events: reactions, edits, replies and thread replies. */
interface RelationService {
    /** Reacts to [targetEventId] with [reaction]; null when the user has already reacted so. */
    fun sendReaction(targetEventId: String, reaction: String): Cancelable?

    /** Takes back the user's [reaction] to [targetEventId]; null when there is none. */
    suspend fun undoReaction(targetEventId: String, reaction: String): Cancelable?

    fun editTextMessage(
            targetEvent: TimelineEvent,
            msgType: String,
            newBodyText: CharSequence,
            newFormattedBodyText: CharSequence?,
            newBodyAutoMarkdown: Boolean
    ): Cancelable

    /** Replaces the caption of a media event, its media kept. */
    fun editMediaCaption(targetEvent: TimelineEvent, newCaption: CharSequence, newFormattedCaption: String?): Cancelable

    /** Edits the reply [replyToEdit] to [originalTimelineEvent]; it stays a reply. */
    fun editReply(
            replyToEdit: TimelineEvent,
            originalTimelineEvent: TimelineEvent,
            newBodyText: CharSequence,
            newFormattedBodyText: String?
    ): Cancelable

    /** The original event, then its edits from the oldest to the newest. */
    suspend fun fetchEditHistory(eventId: String): List<Event>

    /**
     * Replies to [eventReplied]; with a [rootThreadEventId] the reply goes into that thread, and shows there only
     * when [showInThread].
     */
    fun replyToMessage(
            eventReplied: TimelineEvent,
            replyText: CharSequence,
            replyFormattedText: CharSequence? = null,
            autoMarkdown: Boolean,
            showInThread: Boolean = false,
            rootThreadEventId: String? = null,
            msgType: String = MessageType.MSGTYPE_TEXT
    ): Cancelable?

    /**
     * Sends [replyInThreadText] into the thread of [rootThreadEventId], as a reply to [eventReplied] when given,
     * with the keys of [additionalContent] in its content.
     * Null when the thread root is not in the room.
     */
    fun replyInThread(
            replyInThreadText: CharSequence,
            rootThreadEventId: String,
            msgType: String = MessageType.MSGTYPE_TEXT,
            formattedText: String? = null,
            eventReplied: TimelineEvent? = null,
            autoMarkdown: Boolean = false,
            additionalContent: Map<*, *>? = null
    ): Cancelable?

    fun replyInThread(
            rootThreadEventId: String,
            replyInThreadText: CharSequence,
            msgType: String,
            replyInThreadFormattedText: String?,
            eventReplied: TimelineEvent?,
            autoMarkdown: Boolean
    ): Cancelable? = replyInThread(replyInThreadText, rootThreadEventId, msgType, replyInThreadFormattedText, eventReplied, autoMarkdown)
}
