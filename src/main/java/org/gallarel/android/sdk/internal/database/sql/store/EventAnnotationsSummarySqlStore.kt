package org.gallarel.android.sdk.internal.database.sql.store

import org.gallarel.android.sdk.internal.database.model.EditAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.model.EditionOfEventEntity
import org.gallarel.android.sdk.internal.database.model.EventAnnotationsSummaryEntity
import org.gallarel.android.sdk.internal.database.model.ReactionAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.EventAnnotationsSummaryQueries
import org.gallarel.android.sdk.internal.database.sql.RoomQueries
import org.gallarel.android.sdk.internal.database.sql.SelectEditionsQuery
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl

/** What relates to events: their annotation summaries with reactions and editions. */
class EventAnnotationsSummarySqlStore(@JvmField val database: SessionSqlDatabaseImpl) {
    val queries: RoomQueries get() = database.eventAnnotationsSummaryQueries

    /** The event's summary with its reactions and edits, or null when it has no summary row. */
    fun get(eventId: String): EventAnnotationsSummaryEntity? {
        val summary = EventAnnotationsSummaryQueries.SelectSummaryQuery(queries, eventId) { c ->
            EventAnnotationsSummaryEntity(c.getString(0)!!, c.getString(1))
        }.executeAsOneOrNull() ?: return null
        EventAnnotationsSummaryQueries.SelectReactionsQuery(queries, eventId) { c ->
            ReactionAggregatedSummaryEntity(c.getString(3)!!, c.getLong(4)!!.toInt(), c.getLong(5)!! != 0L, c.getLong(6)!!,
                    RoomSqlStore.splitColumn(c.getString(7).orEmpty()), RoomSqlStore.splitColumn(c.getString(8).orEmpty()))
        }.executeAsList().forEach { summary.reactionsSummary.add(it as ReactionAggregatedSummaryEntity) }
        val editions = SelectEditionsQuery(queries, eventId) { c ->
            EditionOfEventEntity(c.getString(3)!!, c.getLong(4)!!, c.getLong(5)!! != 0L)
        }.executeAsList()
        if (editions.isNotEmpty()) summary.editSummary = EditAggregatedSummaryEntity(editions.toMutableList())
        return summary
    }

    /** Creates the event's summary row when it has none, in the given room. */
    fun upsertSummary(eventId: String, roomId: String?) {
        queries.upsertSummary(eventId, roomId)
    }

    /** Writes the event's edits as [editSummary] lists them, in that order. */
    fun replaceEditions(eventId: String, editSummary: EditAggregatedSummaryEntity) {
        queries.deleteEditions(eventId)
        editSummary.rules.forEachIndexed { order, edition ->
            queries.insertEdition(order.toLong(), edition.timestamp, RoomSqlStore.toLong(edition.isLocalEcho), eventId, edition.eventId)
        }
    }

    /** Writes the event's reactions as listed, in that order. */
    fun replaceReactions(eventId: String, reactions: List<ReactionAggregatedSummaryEntity>) {
        queries.deleteReactions(eventId)
        reactions.forEachIndexed { order, reaction ->
            queries.insertReaction(order.toLong(), eventId, reaction.key, RoomSqlStore.joinToColumn(reaction.sourceEvents),
                    reaction.count.toLong(), RoomSqlStore.toLong(reaction.addedByMe), RoomSqlStore.joinToColumn(reaction.sourceLocalEcho),
                    reaction.firstTimestamp)
        }
    }
}
