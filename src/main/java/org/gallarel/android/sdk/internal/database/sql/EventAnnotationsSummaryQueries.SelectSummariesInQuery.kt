package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Live query for the summaries of several events. There is no ORDER BY, so result order need not
 * follow input order.
 */
class SelectSummariesInQuery(
        val queries: RoomQueries,
        val event_id: Collection<String>,
        mapper: (SqlCursor) -> Any,
) : Query<Any>(mapper) {
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event_annotations_summary", listener = listener)
    }
    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event_annotations_summary", listener = listener)
    }
    /**
     * The placeholder count comes from event_id.size. For example, two ids give two placeholders,
     * which are bound at 0 and 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT event_annotations_summary.event_id, event_annotations_summary.room_id FROM event_annotations_summary WHERE event_id IN ${TransacterImpl.createArguments(event_id.size)}",
            mapper, SelectSummariesInQueryBinder(this))
    override fun toString(): String = "EventAnnotationsSummary.sq:selectSummariesIn"
}
