/*
 * Runs a SQLDelight query that loads the edition_of_event rows of a single annotation event,
 * ordered by edition_order. Its listeners are tied to the edition_of_event table key, so observers
 * re-query whenever that table is written.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/* Selects the editions of one annotated event, ordered by edition_order. */
class SelectEditionsQuery<out T : Any>(
    public val queries: RoomQueries,
    public val annotation_event_id: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
        queries.driver.addListener("edition_of_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("edition_of_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(null,
            "SELECT edition_of_event.id, edition_of_event.annotation_event_id, edition_of_event.edition_order, edition_of_event.event_id, edition_of_event.timestamp, edition_of_event.is_local_echo, edition_of_event.event_db_id FROM edition_of_event WHERE annotation_event_id = ? ORDER BY edition_order",
            mapper, 1) {
            // The single placeholder is bound at index 0, which matches the parameter count of 1
            // passed to executeQuery.
            bindString(0, annotation_event_id)
        }

    override fun toString(): String = "EventAnnotationsSummary.sq:selectEditions"
}
