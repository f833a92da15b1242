package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/* Selects the poll response summaries whose source_events text contains the given value. */
class SelectPollResponsesBySourceEventLikeQuery<out T : Any>(
    public val queries: RoomQueries,
    public val value: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
        queries.driver.addListener("poll_response_aggregated_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("poll_response_aggregated_summary", listener = listener)
    }

    /**
     * This matches the value anywhere in source_events: "abc" matches "x,abc,y". There is no
     * ESCAPE clause, so % or _ inside the value act as wildcards. For ASCII, SQLite's LIKE ignores
     * case.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(null,
            """SELECT annotation_event_id, source_events FROM poll_response_aggregated_summary WHERE source_events LIKE ('%' || ? || '%')""",
            mapper, 1) {
            bindString(0, value)
        }

    override fun toString(): String = "EventAnnotationsSummary.sq:selectPollResponsesBySourceEventLike"
}
