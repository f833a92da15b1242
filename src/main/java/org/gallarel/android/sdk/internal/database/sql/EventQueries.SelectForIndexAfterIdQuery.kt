package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Pages through events in row-id order. It returns up to `value` rows whose id is strictly greater
 * than `id`, so passing the last id seen fetches the next batch.
 */
public class SelectForIndexAfterIdQuery<out T : Any>(
    @JvmField
    public val queries: RoomQueries,
    @JvmField
    public val id: Long,
    @JvmField
    public val value: Long,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    /**
     * Registers on the "event" table key so the listener is told when that table changes; the same
     * key must be used in removeListener.
     */
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE id > ? ORDER BY id ASC LIMIT ?",
            mapper,
        ) {
            // Bind indexes follow placeholder order: the id bound first, the row limit second. For
            // example, id 100 with value 50 yields at most 50 rows starting above 100.
            bindLong(0, id)
            bindLong(1, value)
        }
    }

    override fun toString(): String = "Event.sq:selectForIndexAfterId"
}
