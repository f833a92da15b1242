package org.gallarel.android.sdk.internal.session.room.relation

import org.gallarel.android.sdk.internal.database.model.ReactionAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/**
 * Counts a reaction key of an event again from the reaction events it lists, leaving out those
 * that ignored users sent: the count, whether the user is among the senders, and the first time.
 */
internal class ReactionSummaryRefresher(private val userId: String) {

    fun refresh(stores: SessionStores, summary: ReactionAggregatedSummaryEntity) {
        val ignored = stores.user.getIgnoredUserIds().filterIsInstance<String>().toSet()
        val counted = summary.sourceEvents.mapNotNull { stores.event.getByEventId(it) }.filter { it.sender !in ignored }
        summary.count = counted.size + summary.sourceLocalEcho.size
        summary.addedByMe = summary.sourceLocalEcho.isNotEmpty() || counted.any { it.sender == userId }
        counted.mapNotNull { it.origin_server_ts }.minOrNull()?.let { summary.firstTimestamp = it }
    }
}
