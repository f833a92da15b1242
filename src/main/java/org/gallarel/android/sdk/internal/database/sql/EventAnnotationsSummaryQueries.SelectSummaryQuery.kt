package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Live query for the summary row of one event, looked up by event_id.
 */
class SelectSummaryQuery(
        val queries: RoomQueries,
        val event_id: String,
        mapper: (SqlCursor) -> Any,
) : Query<Any>(mapper) {
    /**
     * Uses the same key as selectSummariesIn, so a write that notifies "event_annotations_summary"
     * refreshes both.
     */
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event_annotations_summary", listener = listener)
    }
    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event_annotations_summary", listener = listener)
    }
    /**
     * Throws ClassCastException unless the driver is a FrameworkSqliteDriver.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT event_annotations_summary.event_id, event_annotations_summary.room_id FROM event_annotations_summary WHERE event_id = ?",
            mapper, SelectSummaryQueryBinder(this))
    override fun toString(): String = "EventAnnotationsSummary.sq:selectSummary"
}
