package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Keyword-match candidates after a (ts, event_id) position in a chunk, leaving out the listed
 * senders, redactions and m.replace edits.
 */
class SelectKeywordCandidatesInChunkAfterTsQuery<out T : Any>(
    val queries: RoomQueries,
    val chunk_id: Long?,
    val ts: Long,
    val ts_: Long,
    val event_id: String?,
    val sender: ArrayList<String?>,
    val type: Collection<String>,
    val value: String,
    val value_: String,
    function: (SqlCursor) -> T,
) : Query<T>(function) {
    override fun addListener(listener: Listener) {
        (queries.driver as FrameworkSqliteDriver).addListener("event", "timeline_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        (queries.driver as FrameworkSqliteDriver).removeListener("event", "timeline_event", listener = listener)
    }

    /**
     * Strict pair comparison: a later ts, or an equal ts with a larger event_id. A null event_id
     * leaves only later timestamps.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // Rows with a null sender are kept; a null entry in sender makes NOT IN never true for the
        // other rows.
        val senderIndexes = TransacterImpl.createArguments(sender.size)
        val typeIndexes = TransacterImpl.createArguments(type.size)
        // A null chunk_id has to be matched with IS, since "= NULL" never matches in SQL.
        return queries.driver.executeQuery(
            identifier = null,
            sql =
            """
          |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM timeline_event
          |JOIN event ON timeline_event.root_event_db_id = event.id
          |WHERE timeline_event.chunk_id ${ if (chunk_id == null) "IS" else "=" } ?
          |AND (timeline_event.ts > ? OR (timeline_event.ts = ? AND timeline_event.event_id > ?))
          |AND (event.sender IS NULL OR event.sender NOT IN $senderIndexes) AND event.type IN $typeIndexes
          |AND (event.unsigned_data IS NULL OR event.unsigned_data NOT LIKE '%redacted_because%')
          |AND (event.content IS NULL OR event.content NOT LIKE '%"rel_type":"m.replace"%')
          |AND (event.decryption_result_json IS NULL OR event.decryption_result_json NOT LIKE '%"rel_type":"m.replace"%')
          |AND (event.content LIKE ? ESCAPE '\' OR event.decryption_result_json LIKE ? ESCAPE '\')
          """.trimMargin(),
            mapper = mapper,
            parameters = 4 + sender.size + type.size + 2,
        ) {
            // With 2 senders and 3 types: senders 4–5, types 6–8, value 9, value_ 10.
            bindLong(0, chunk_id)
            bindLong(1, ts)
            bindLong(2, ts_)
            bindString(3, event_id)
            sender.forEachIndexed { index, sender_ ->
                bindString(4 + index, sender_)
            }
            type.forEachIndexed { index, type_ ->
                bindString(4 + sender.size + index, type_)
            }
            // Patterns use backslash as escape, so a literal % or _ must be passed as \% or \_.
            bindString(4 + sender.size + type.size, value)
            bindString(5 + sender.size + type.size, value_)
        }
    }

    override fun toString(): String = "TimelineEvent.sq:selectKeywordCandidatesInChunkAfterTs"
}
