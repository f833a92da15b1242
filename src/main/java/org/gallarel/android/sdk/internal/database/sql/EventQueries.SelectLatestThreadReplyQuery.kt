package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Picks the newest event of a thread in a room. The highest origin_server_ts wins, and among equal
 * timestamps the lowest id is taken, so the result is deterministic.
 */
public class SelectLatestThreadReplyQuery<out T : Any>(
    @JvmField
    public val queries: RoomQueries,
    @JvmField
    public val room_id: String,
    @JvmField
    public val root_thread_event_id: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        val root_thread_event_idValue = root_thread_event_id
        // NULL only matches with IS, not with =
        val root_thread_event_id_isNull = root_thread_event_idValue == null
        // trimMargin strips the newline, indentation and "|" margin from the text. A null
        // root_thread_event_id switches to "IS", which selects the newest event in the room that
        // has no thread root.
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            ("\n    |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE room_id = ? AND root_thread_event_id " +
                (if (root_thread_event_id_isNull) "IS" else "=") + " ?\n    |ORDER BY origin_server_ts DESC, id ASC LIMIT 1\n    ").trimMargin(),
            mapper,
        ) {
            bindString(0, room_id)
            bindString(1, root_thread_event_idValue)
        }
    }

    override fun toString(): String = "Event.sq:selectLatestThreadReply"
}
