/*
 * Fetches full event rows whose type is in one list and whose sender is in another. The GROUP BY
 * gives one row per event_id. Both IN lists are built at run time from the list sizes, so the
 * statement has no fixed identifier, and listeners watch the event table.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class SelectByTypesAndSendersQuery<out T : Any>(
    private val queries: RoomQueries,
    val type: List<String?>,
    val sender: ArrayList<String>,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // Both placeholder lists are built before the query so the text has one slot per element.
        // The driver is told the total count, type.size + sender.size.
        val typeIndexes = queries.createArguments(type.size)
        val senderIndexes = queries.createArguments(sender.size)
        return queries.driver.executeQuery(
            null,
            """SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE type IN $typeIndexes AND sender IN $senderIndexes GROUP BY event_id""",
            mapper,
            type.size + sender.size,
        ) {
            // Types take indexes 0 to type.size - 1 and senders follow. For example, with 2 types
            // and 3 senders, types bind at 0 and 1 and senders at 2, 3 and 4, five in all.
            type.forEachIndexed { index, type_ ->
                bindString(index, type_)
            }
            // Sender placeholders follow the type placeholders
            sender.forEachIndexed { index, sender_ ->
                bindString(index + type.size, sender_)
            }
        }
    }

    override fun toString() = "Event.sq:selectByTypesAndSenders"
}
