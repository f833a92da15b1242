/*
 * Turns reply, thread-reply, reaction and edit requests for one room into coroutines on a single
 * scope that the service owns. Messages and reactions go through sendWithLocalEcho, which stores a
 * local echo and then posts the event to the sender processor. Edits are handed to EventEditor in
 * a launched coroutine in the same way. Undoing a reaction either drops its unsent echo locally or
 * posts a redaction. The Cancelable that launch returns cancels only the launched coroutine.
 */
package org.gallarel.android.sdk.internal.session.room.relation

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.LocalEcho
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.api.session.room.relation.RelationService
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.util.Cancelable
import org.gallarel.android.sdk.internal.crypto.tasks.RedactEventTask
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.session.EventInsertLiveProcessor
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.relation.EventEditor.Companion.RELATES_TO
import org.gallarel.android.sdk.internal.session.room.relation.EventEditor.Companion.textKeys
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import org.gallarel.android.sdk.internal.session.room.timeline.GetEventTask
import org.gallarel.android.sdk.internal.session.room.timeline.SqlTimelineEventDataSource

/**
 * The relation service of one room, built by DefaultRoomGetter with the room id first. Replies,
 * reactions and edits are sent with a local echo, the timeline showing reactions and edits
 * aggregated into their target at once. A thread reply needs its root in the room, stored or on the server.
 */
internal class DefaultRelationService(
        private val roomId: String,
        private val eventEditor: EventEditor,
        private val eventSenderProcessor: EventSenderProcessorCoroutine,
        private val eventFactory: LocalEchoEventFactory,
        private val findReactionEventForUndoTask: DefaultFindReactionEventForUndoTask,
        private val fetchEditHistoryTask: FetchEditHistoryTask,
        @Suppress("unused") private val fetchReactionsTask: FetchReactionsTask,
        @Suppress("unused") private val fetchUserEventsTask: FetchUserEventsTask,
        private val getEventTask: GetEventTask,
        @Suppress("unused") private val redactEventTask: RedactEventTask,
        @Suppress("unused") private val redactionEventProcessor: EventInsertLiveProcessor,
        @Suppress("unused") private val userId: String,
        private val localEchoRepository: LocalEchoRepository,
        private val timelineEventDataSource: SqlTimelineEventDataSource,
        @Suppress("unused") private val roomAPI: RoomAPI,
        @Suppress("unused") private val globalErrorReceiver: GlobalErrorHandler?,
        @Suppress("unused") private val database: SessionSqlDatabaseImpl,
        dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
) : RelationService {
    /**
     * A SupervisorJob keeps one failed send or edit from cancelling the scope, and with it the
     * other coroutines of this room's service.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    override fun sendReaction(targetEventId: String, reaction: String): Cancelable? {
        // If the user already has this key on the target, whether sent or still an echo, nothing
        // is sent and null is returned instead of a second reaction.
        if (findReactionEventForUndoTask.execute(DefaultFindReactionEventForUndoTask.Params(targetEventId, reaction)) != null) return null
        return sendWithLocalEcho(eventFactory.createEvent(roomId, EventType.REACTION, mapOf(
                RELATES_TO to mapOf("rel_type" to RelationType.ANNOTATION, "event_id" to targetEventId, "key" to reaction))))
    }

    override suspend fun undoReaction(targetEventId: String, reaction: String): Cancelable? {
        // Returns null, and does nothing, when no reaction of that key by the user is found.
        val reactionEventId = findReactionEventForUndoTask.execute(DefaultFindReactionEventForUndoTask.Params(targetEventId, reaction))
                ?: return null
        // An echo id means the reaction has not reached the server, so there is nothing to redact.
        // Its send is cancelled, the echo is deleted, and the target's summary is corrected here.
        if (reactionEventId.startsWith(LocalEcho.LOCAL_ID_PREFIX)) {
            eventSenderProcessor.cancel(reactionEventId, roomId)
            localEchoRepository.deleteLocalEcho(roomId, reactionEventId)
            // The echo no longer counts on its target.
            val reactions = stores.annotations.get(targetEventId)?.reactionsSummary.orEmpty()
            // The filter's predicate both tests and removes the echo id, so only summaries that
            // held it lose one count. For example, a key at count 2 drops to 1 and stays, while a
            // key at count 1 drops to 0 and is left out on the next line.
            reactions.filter { it.sourceLocalEcho.remove(reactionEventId) }.forEach { it.count--; it.addedByMe = false }
            stores.annotations.replaceReactions(targetEventId, reactions.filter { it.count > 0 })
            return object : Cancelable {}
        }
        // A sent reaction is undone by posting a redaction of its event through the sender
        // processor, and whatever that returns is returned.
        return eventSenderProcessor.postRedaction(reactionEventId, roomId, null)
    }

    /**
     * Cancelling the returned value cancels only the launched coroutine that runs the editor call.
     */
    override fun editTextMessage(targetEvent: TimelineEvent, msgType: String, newBodyText: CharSequence, newFormattedBodyText: CharSequence?,
                                 newBodyAutoMarkdown: Boolean): Cancelable =
            launch { eventEditor.editTextMessage(targetEvent, msgType, newBodyText, newFormattedBodyText, newBodyAutoMarkdown) }

    override fun editMediaCaption(targetEvent: TimelineEvent, newCaption: CharSequence, newFormattedCaption: String?): Cancelable =
            launch { eventEditor.editMediaCaption(targetEvent, newCaption, newFormattedCaption) }

    override fun editReply(replyToEdit: TimelineEvent, originalTimelineEvent: TimelineEvent, newBodyText: CharSequence,
                           newFormattedBodyText: String?): Cancelable =
            launch { eventEditor.editReply(replyToEdit, newBodyText.toString(), newFormattedBodyText) }

    override suspend fun fetchEditHistory(eventId: String): List<Event> =
            fetchEditHistoryTask.execute(FetchEditHistoryTask.Params(roomId, eventId))

    override fun replyToMessage(eventReplied: TimelineEvent, replyText: CharSequence, replyFormattedText: CharSequence?, autoMarkdown: Boolean,
                                showInThread: Boolean, rootThreadEventId: String?, msgType: String): Cancelable? {
        val inReplyTo = mapOf("m.in_reply_to" to mapOf("event_id" to eventReplied.eventId))
        // Without a thread root the relation is just the reply; with a root, the thread relation
        // carries the reply inside it. For example, root $r with showInThread false gives rel_type
        // thread, event_id $r, is_falling_back true, and m.in_reply_to pointing at the replied
        // event.
        val relation = rootThreadEventId?.let {
            mapOf("rel_type" to RelationType.THREAD, "event_id" to it, "is_falling_back" to !showInThread) + inReplyTo
        } ?: inReplyTo
        return sendMessage(msgType, replyText, replyFormattedText?.toString(), autoMarkdown, relation)
    }

    override fun replyInThread(replyInThreadText: CharSequence, rootThreadEventId: String, msgType: String, formattedText: String?,
                               eventReplied: TimelineEvent?, autoMarkdown: Boolean, additionalContent: Map<*, *>?): Cancelable? {
        // The root must be in the local timeline or fetchable from the server. The fetch blocks
        // the calling thread through runBlocking and its result is discarded. Any failure makes
        // the method return null without sending anything.
        if (timelineEventDataSource.getTimelineEvent(roomId, rootThreadEventId) == null &&
                runCatching { runBlocking { getEventTask.execute(GetEventTask.Params(roomId, rootThreadEventId)) } }.isFailure) {
            return null
        }
        // Without a replied event, the reply points at the root for clients that show no threads.
        val relation = mapOf(
                "rel_type" to RelationType.THREAD,
                "event_id" to rootThreadEventId,
                "is_falling_back" to (eventReplied == null),
                "m.in_reply_to" to mapOf("event_id" to (eventReplied?.eventId ?: rootThreadEventId))
        )
        return sendMessage(msgType, replyInThreadText, formattedText, autoMarkdown, relation, additionalContent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun sendMessage(msgType: String, text: CharSequence, formattedText: String?, autoMarkdown: Boolean, relation: Map<String, Any>,
                            additionalContent: Map<*, *>? = null): Cancelable {
        // An explicit formatted text wins; otherwise html is null unless autoMarkdown is set, in
        // which case it is computed from the plain text.
        val html = formattedText ?: eventFactory.computeFormattedHtml(text).takeIf { autoMarkdown }
        // In Kotlin's map plus, later maps override earlier keys, so additionalContent cannot
        // replace msgtype, the text keys or the relation. The unchecked cast assumes that its keys
        // are strings.
        return sendWithLocalEcho(eventFactory.createEvent(roomId, EventType.MESSAGE, (additionalContent as Map<String, Any>?).orEmpty() +
                mapOf("msgtype" to msgType) + textKeys(text.toString(), html) + (RELATES_TO to relation)))
    }

    /**
     * The echo is stored before the event is posted, in the same coroutine, so the sender
     * processor only sees events that already have a local echo.
     */
    private fun sendWithLocalEcho(event: Event): Cancelable = launch {
        localEchoRepository.createLocalEcho(event)
        eventSenderProcessor.postEvent(event)
    }

    private fun launch(block: suspend () -> Unit): Cancelable {
        val job = scope.launch { block() }
        return object : Cancelable {
            override fun cancel() = job.cancel()
        }
    }
}
