/*
 * Searches events for text matches, newest first and capped by a limit. It keeps only rows of
 * allowed types that are not marked useless, not from excluded senders, not redacted and not
 * m.replace edits, judged from both content and decryption_result_json. Types and excluded senders
 * form variable IN lists, followed by two LIKE patterns and the limit, all bound by position.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class SelectContentLikeCandidatesQuery<out T : Any>(
    private val queries: RoomQueries,
    val type: Collection<String?>,
    val sender: Collection<String>,
    val value: String,
    val value_: String,
    val value__: Long,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        val typeIndexes = queries.createArguments(type.size)
        val senderIndexes = queries.createArguments(sender.size)
        // trimMargin strips the leading '|' margins. A row with a null sender passes the sender
        // filter. Both LIKE patterns use backslash as the escape, so a backslash in value or
        // value_ makes the next % or _ match literally.
        return queries.driver.executeQuery(
            null,
            """
          |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event
          |WHERE type IN $typeIndexes AND is_useless = 0 AND (sender IS NULL OR sender NOT IN $senderIndexes)
          |AND (unsigned_data IS NULL OR unsigned_data NOT LIKE '%redacted_because%')
          |AND (content IS NULL OR content NOT LIKE '%"rel_type":"m.replace"%')
          |AND (decryption_result_json IS NULL OR decryption_result_json NOT LIKE '%"rel_type":"m.replace"%')
          |AND (content LIKE ? ESCAPE '\' OR decryption_result_json LIKE ? ESCAPE '\')
          |ORDER BY origin_server_ts DESC LIMIT ?
          """.trimMargin(),
            mapper,
            type.size + sender.size + 3,
        ) {
            type.forEachIndexed { index, type_ ->
                bindString(index, type_)
            }
            // Sender placeholders follow the type placeholders
            sender.forEachIndexed { index, sender_ ->
                bindString(index + type.size, sender_)
            }
            // After the lists come the content pattern, the decryption-result pattern and the
            // LIMIT. With 2 types and 1 sender they bind at 3, 4 and 5, matching the count 2 + 1 +
            // 3 = 6.
            bindString(type.size + sender.size, value)
            bindString(type.size + sender.size + 1, value_)
            bindLong(type.size + sender.size + 2, value__)
        }
    }

    override fun toString() = "Event.sq:selectContentLikeCandidates"
}
