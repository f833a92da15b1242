package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Live query for the reaction summaries of several annotated events at once. Rows for the same
 * event stay together and are sorted by reaction_order.
 */
class SelectReactionsInQuery(
        val queries: RoomQueries,
        val annotation_event_id: Collection<String>,
        mapper: (SqlCursor) -> Any,
) : Query<Any>(mapper) {
    /**
     * Registers under the table name, so any write that notifies "reaction_aggregated_summary"
     * re-runs this query.
     */
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("reaction_aggregated_summary", listener = listener)
    }
    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("reaction_aggregated_summary", listener = listener)
    }
    /**
     * The cast throws ClassCastException for any other driver type. The IN list gets one
     * placeholder per element, so three ids give three placeholders and the SQL text changes with
     * the collection size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT reaction_aggregated_summary.id, reaction_aggregated_summary.annotation_event_id, reaction_aggregated_summary.reaction_order, reaction_aggregated_summary.reaction_key, reaction_aggregated_summary.reaction_count, reaction_aggregated_summary.added_by_me, reaction_aggregated_summary.first_timestamp, reaction_aggregated_summary.source_events, reaction_aggregated_summary.source_local_echo FROM reaction_aggregated_summary WHERE annotation_event_id IN ${TransacterImpl.createArguments(annotation_event_id.size)} ORDER BY annotation_event_id, reaction_order",
            mapper) {
        // Indexes start at 0 and follow the collection's iteration order, matching the
        // placeholders. The loop variable shadows the property.
        annotation_event_id.forEachIndexed { index, annotation_event_id ->
            bindString(index, annotation_event_id)
        }
    }
    override fun toString(): String = "EventAnnotationsSummary.sq:selectReactionsIn"
}
