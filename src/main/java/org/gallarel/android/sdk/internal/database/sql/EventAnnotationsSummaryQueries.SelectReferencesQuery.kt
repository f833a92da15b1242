package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Live query for the reference summaries of one event. There is no ORDER BY, so SQLite decides the
 * row order.
 */
class SelectReferencesQuery(
        val queries: RoomQueries,
        val annotation_event_id: String?,
        mapper: (SqlCursor) -> Any,
) : Query<Any>(mapper) {
    /**
     * Listens on "references_aggregated_summary" only, so writes to other tables do not re-run it.
     */
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("references_aggregated_summary", listener = listener)
    }
    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("references_aggregated_summary", listener = listener)
    }
    /**
     * With a null annotation_event_id, "= ?" matches no row, because comparing NULL with = is
     * never true in SQL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT references_aggregated_summary.annotation_event_id, references_aggregated_summary.event_id, references_aggregated_summary.content, references_aggregated_summary.source_events, references_aggregated_summary.source_local_echo FROM references_aggregated_summary WHERE annotation_event_id = ?",
            mapper, SelectReferencesQueryBinder(this))
    override fun toString(): String = "EventAnnotationsSummary.sq:selectReferences"
}
