package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Live query for the reactions of one annotated event, ordered by reaction_order.
 */
class SelectReactionsQuery(
        val queries: RoomQueries,
        val annotation_event_id: String,
        mapper: (SqlCursor) -> Any,
) : Query<Any>(mapper) {
    /**
     * Shares its listener key with selectReactionsIn, so one notification for
     * "reaction_aggregated_summary" refreshes both.
     */
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("reaction_aggregated_summary", listener = listener)
    }
    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("reaction_aggregated_summary", listener = listener)
    }
    /**
     * The cast throws ClassCastException unless the driver is a FrameworkSqliteDriver. The binder
     * reads annotation_event_id from this query each time it runs.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT reaction_aggregated_summary.id, reaction_aggregated_summary.annotation_event_id, reaction_aggregated_summary.reaction_order, reaction_aggregated_summary.reaction_key, reaction_aggregated_summary.reaction_count, reaction_aggregated_summary.added_by_me, reaction_aggregated_summary.first_timestamp, reaction_aggregated_summary.source_events, reaction_aggregated_summary.source_local_echo FROM reaction_aggregated_summary WHERE annotation_event_id = ? ORDER BY reaction_order",
            mapper, SelectReactionsQueryBinder(this))
    override fun toString(): String = "EventAnnotationsSummary.sq:selectReactions"
}
