/*
 * Folds poll responses and poll ends into a summary per poll start in the session stores. A
 * response counts only if its first answer is one of the answer ids of the stored poll start. The
 * summary keeps one vote per sender and tracks which event ids came from the server and which are
 * local echoes. An end closes the poll at its timestamp, after which later votes are dropped, and
 * an end from the server also starts a background fetch of the poll's responses.
 */
package org.gallarel.android.sdk.internal.session.room.aggregation.poll

import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.StableUnstableId
import org.gallarel.android.sdk.api.session.room.model.PollResponseAggregatedSummary
import org.gallarel.android.sdk.api.session.room.model.PollSummaryContent
import org.gallarel.android.sdk.api.session.room.model.VoteInfo
import org.gallarel.android.sdk.internal.database.mapper.asDomain
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.room.relation.poll.DefaultFetchPollResponseEventsTask
import org.gallarel.android.sdk.internal.task.TaskExecutor

/**
 * Aggregates poll responses and ends into their poll start; the relations processor holds it for poll events.
 * Each user's latest vote for one of the poll's answers counts, until its creator ends the poll; the end
 * fetches the poll's responses from the server, for the closed poll to count them all.
 */
internal class DefaultPollAggregationProcessor(
        private val taskExecutor: TaskExecutor,
        private val fetchPollResponseEventsTask: DefaultFetchPollResponseEventsTask,
) {
    fun handlePollResponseEvent(userId: String, stores: SessionStores, event: Event, pollEventId: String, isLocalEcho: Boolean, now: Long) {
        val eventId = event.eventId ?: return
        val sender = event.senderId ?: return
        // Without a stored poll start that has an answers list, the response is ignored.
        val answers = answerIds(stores, pollEventId) ?: return
        val option = (pollPart(event.getClearContent(), EventType.POLL_RESPONSE)?.get("answers") as? List<*>)?.firstOrNull()
        // Only the first listed answer is used: answers ["b", "c"] vote for "b", and nothing is
        // stored if "b" is not an answer id of the poll.
        if (option !is String || option !in answers) return
        val summary = stores.annotations.getPollResponse(pollEventId) ?: PollResponseAggregatedSummary(nbOptions = answers.size)
        val ts = event.originServerTs ?: now
        // Skips an event already counted, whether from the server or as a local echo, and any vote
        // timed after the close; a vote at exactly the closed time still counts.
        if (eventId in summary.sourceEvents || eventId in summary.localEchos || summary.closedTime?.let { ts > it } == true) return
        val votes = summary.aggregatedContent?.votes.orEmpty()
        // A response older than the sender's stored vote changes nothing: with a stored vote at
        // 200, a response at 150 is dropped, while one at 200 or later replaces it.
        if (votes.any { it.userId == sender && it.voteTimestamp > ts }) return
        val newVotes = votes.filter { it.userId != sender } + VoteInfo(sender, option, ts)
        val transactionId = event.unsignedData?.transactionId
        stores.annotations.upsertSummary(pollEventId, event.roomId)
        // The user's own choice is read from the new vote list; a server event drops the local
        // echo entry equal to its transaction id, so a vote is not listed both as echo and as
        // server event.
        stores.annotations.upsertPollResponse(pollEventId, summary.copy(
                aggregatedContent = PollSummaryContent(newVotes.firstOrNull { it.userId == userId }?.option, newVotes),
                sourceEvents = if (isLocalEcho) summary.sourceEvents else summary.sourceEvents + eventId,
                localEchos = if (isLocalEcho) summary.localEchos + eventId else summary.localEchos.filter { it != transactionId }))
    }

    fun handlePollEndEvent(stores: SessionStores, event: Event, pollEventId: String, isLocalEcho: Boolean, now: Long) {
        val roomId = event.roomId ?: return
        // An end from anyone other than the sender of the stored poll start is ignored.
        if (stores.event.getByEventId(pollEventId)?.sender != event.senderId) return
        val summary = stores.annotations.getPollResponse(pollEventId)
                ?: PollResponseAggregatedSummary(nbOptions = answerIds(stores, pollEventId)?.size ?: 0)
        // A poll closes once; a later end keeps the first closed time.
        if (summary.closedTime != null) return
        stores.annotations.upsertSummary(pollEventId, roomId)
        stores.annotations.upsertPollResponse(pollEventId, summary.copy(closedTime = event.originServerTs ?: now))
        // The fetch runs in the executor scope without being awaited, and runCatching swallows its
        // failure; local echoes do not start it.
        if (!isLocalEcho) taskExecutor.executorScope.launch {
            runCatching { fetchPollResponseEventsTask.execute(DefaultFetchPollResponseEventsTask.Params(roomId, pollEventId)) }
        }
    }

    /**
     * Reads the answer ids from the stored poll start, under the stable or unstable key; answers
     * without a string id are skipped.
     */
    private fun answerIds(stores: SessionStores, pollEventId: String): List<String>? =
            (pollPart(stores.event.getByEventId(pollEventId)?.asDomain()?.getClearContent(), EventType.POLL_START)?.get("answers") as? List<*>)
                    ?.mapNotNull { (it as? Map<*, *>)?.get("id") as? String }

    /** The poll part of a poll event's content, under the stable key or the unstable one. */
    private fun pollPart(content: Map<String, Any>?, type: StableUnstableId) = (content?.get(type.stable) ?: content?.get(type.unstable)) as? Map<*, *>
}
