/*
 * Runs a SQLDelight query that loads edition_of_event rows for a collection of annotation event
 * ids. It builds an IN list with one placeholder per id and binds the ids in iteration order.
 * Listeners are registered under the edition_of_event table key, so observers are told to re-query
 * when that table changes.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/* Selects the editions of several annotated events, binding one argument per id. */
class SelectEditionsInQuery<out T : Any>(
    public val queries: RoomQueries,
    public val annotation_event_id: Collection<String>,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
        queries.driver.addListener("edition_of_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("edition_of_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // createArguments sizes the placeholder list from the collection, and the same size is
        // passed as the parameter count below, so the two stay equal.
        val query = queries.createArguments(count = annotation_event_id.size)
        return queries.driver.executeQuery(null,
            "SELECT edition_of_event.id, edition_of_event.annotation_event_id, edition_of_event.edition_order, edition_of_event.event_id, edition_of_event.timestamp, edition_of_event.is_local_echo, edition_of_event.event_db_id FROM edition_of_event WHERE annotation_event_id IN $query ORDER BY annotation_event_id, edition_order",
            mapper, annotation_event_id.size) {
            // Binding indexes start at 0 and follow iteration order; for ids [a, b], index 0 gets
            // a and index 1 gets b.
            annotation_event_id.forEachIndexed { index, annotation_event_id ->
                bindString(index, annotation_event_id)
            }
        }
    }

    override fun toString(): String = "EventAnnotationsSummary.sq:selectEditionsIn"
}
