package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/* Selects the poll response summary of one annotated event. */
class SelectPollResponseQuery<out T : Any>(
    public val queries: RoomQueries,
    public val annotation_event_id: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    /**
     * Only writes to poll_response_aggregated_summary notify listeners.
     */
    override fun addListener(listener: Listener) {
        queries.driver.addListener("poll_response_aggregated_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("poll_response_aggregated_summary", listener = listener)
    }

    /**
     * Filters only on annotation_event_id. The seven columns come back in this order, and the
     * mapper reads them by index, so reordering them breaks the mapping.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(null,
            "SELECT poll_response_aggregated_summary.annotation_event_id, poll_response_aggregated_summary.aggregated_content, poll_response_aggregated_summary.closed_time, poll_response_aggregated_summary.nb_options, poll_response_aggregated_summary.source_events, poll_response_aggregated_summary.source_local_echo_events, poll_response_aggregated_summary.encrypted_related_event_ids FROM poll_response_aggregated_summary WHERE annotation_event_id = ?",
            mapper, 1) {
            bindString(0, annotation_event_id)
        }

    override fun toString(): String = "EventAnnotationsSummary.sq:selectPollResponse"
}
