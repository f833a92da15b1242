package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Returns the most recent m.room.member events for one state key in a room, newest
 * origin_server_ts first, capped at `value` rows. Order among equal timestamps is not fixed by the
 * query.
 */
public class SelectRecentStateOfKeyQuery<out T : Any>(
    @JvmField
    public val queries: RoomQueries,
    @JvmField
    public val room_id: String,
    @JvmField
    public val state_key: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    @JvmField
    public val type: String = "m.room.member"

    /**
     * Fixed row cap of 6, bound to the LIMIT placeholder as the fourth parameter.
     */
    @JvmField
    public val value: Long = 6.toLong()

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        val state_keyValue = state_key
        // NULL only matches with IS, not with =
        val state_key_isNull = state_keyValue == null
        // A null state_key switches the test to "IS" so it matches member events stored without a
        // state key.
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE room_id = ? AND type = ? AND state_key " +
                (if (state_key_isNull) "IS" else "=") + " ? ORDER BY origin_server_ts DESC LIMIT ?",
            mapper,
        ) {
            bindString(0, room_id)
            bindString(1, type)
            bindString(2, state_keyValue)
            bindLong(3, value)
        }
    }

    override fun toString(): String = "Event.sq:selectRecentStateOfKey"
}
