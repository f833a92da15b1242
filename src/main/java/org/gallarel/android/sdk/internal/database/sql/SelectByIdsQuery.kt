/*
 * Loads full event rows whose id is in a caller-given collection, and maps each cursor row through
 * the mapper passed at construction. Listeners are registered on the driver under the event table
 * key, so a write that notifies that key tells observers to re-run the query.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class SelectByIdsQuery<out T : Any>(
    private val queries: RoomQueries,
    val id: Collection<Long?>,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // The IN placeholder list is sized to the collection, so the SQL text changes with the
        // number of ids.
        val idIndexes = queries.createArguments(id.size)
        // The identifier is null because the text varies by list size, so the driver has no single
        // statement to cache under one key.
        return queries.driver.executeQuery(
            null,
            """SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE id IN $idIndexes""",
            mapper,
            id.size,
        ) {
            // Ids bind from index 0 in the collection's iteration order, one per placeholder, and
            // the count passed above equals id.size.
            id.forEachIndexed { index, id_ ->
                bindLong(index, id_)
            }
        }
    }

    override fun toString() = "Event.sq:selectByIds"
}
