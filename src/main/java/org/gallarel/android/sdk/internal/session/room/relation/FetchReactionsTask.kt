/*
 * Pages through all the m.annotation reaction relations of an event and gathers every page before
 * aggregateReactions runs. aggregateReactions groups the reactions by key into one summary each,
 * counting distinct senders, and orders the keys by their first reaction.
 */
package org.gallarel.android.sdk.internal.session.room.relation

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.api.session.room.model.ReactionAggregatedSummary
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** Reads the reactions of an event from the server, aggregated by key. */
internal interface FetchReactionsTask {
    /**
     * userId is the user whose reaction sets addedByMe.
     */
    data class Params(val roomId: String, val eventId: String, val userId: String)

    /** One summary per key, [Params.userId]'s own marked, the key reacted first coming first. */
    suspend fun execute(params: Params): List<ReactionAggregatedSummary>
}

internal class DefaultFetchReactionsTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
) : FetchReactionsTask {
    override suspend fun execute(params: FetchReactionsTask.Params): List<ReactionAggregatedSummary> {
        val reactions = ArrayList<Event>()
        var from: String? = null
        // The loop ends only when a page comes back with no next_batch.
        do {
            val page = executeRequest(globalErrorReceiver) {
                roomAPI.getRelations(params.roomId, params.eventId, RelationType.ANNOTATION, EventType.REACTION, from)
            }
            reactions += page.chunks
            from = page.nextBatch
        } while (from != null)
        return aggregateReactions(reactions, params.userId)
    }

    companion object {
        /**
         * Groups reaction events by key. A user counts once per key however many times the
         * server holds their reaction; redacted reactions (no key left) are left out.
         */
        fun aggregateReactions(reactions: List<Event>, myUserId: String): List<ReactionAggregatedSummary> {
            return reactions
                    .mapNotNull { event ->
                        val key = (event.content?.get("m.relates_to") as? Map<*, *>)?.get("key") as? String
                        // Events with no string key, such as redacted reactions, are dropped here.
                        key?.let { it to event }
                    }
                    .groupBy({ it.first }, { it.second })
                    .map { (key, events) ->
                        val bySender = events.sortedBy { it.originServerTs ?: 0L }.distinctBy { it.senderId }
                        // Sorting before distinctBy keeps each sender's earliest reaction. A at
                        // 10, A at 5 and B at 7 give A at 5 and B at 7, so count is 2 and
                        // firstTimestamp is 5. A missing timestamp counts as 0. first() cannot
                        // fail, since groupBy makes no empty group. The summaries come from the
                        // server alone, so they carry no local echoes.
                        ReactionAggregatedSummary(
                                key = key,
                                count = bySender.size,
                                addedByMe = bySender.any { it.senderId == myUserId },
                                firstTimestamp = bySender.first().originServerTs ?: 0L,
                                sourceEvents = bySender.mapNotNull { it.eventId },
                                localEchoEvents = emptyList()
                        )
                    }
                    .sortedBy { it.firstTimestamp }
        }
    }
}
