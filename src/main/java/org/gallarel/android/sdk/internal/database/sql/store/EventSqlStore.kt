package org.gallarel.android.sdk.internal.database.sql.store

import org.gallarel.android.sdk.internal.database.model.EventEntity
import org.gallarel.android.sdk.internal.database.sql.Event
import org.gallarel.android.sdk.internal.database.sql.RoomQueries
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl

/** Event rows, keyed by their row id or their event id. */
class EventSqlStore(@JvmField val database: SessionSqlDatabaseImpl) {
    val queries: RoomQueries get() = database.eventQueries

    fun getByEventId(eventId: String): EventEntity? =
            (queries.selectByEventId(eventId).executeAsOneOrNull() as Event?)?.let { toEntity(it) }

    fun getById(id: Long): EventEntity? = (queries.selectById(id).executeAsOneOrNull() as Event?)?.let { toEntity(it) }

    /** The row id of the event in the room, or null when it is not stored. */
    fun getDbId(roomId: String, eventId: String): Long? =
            queries.selectIdByEventIdInRoom(roomId, eventId).executeAsOneOrNull() as Long?

    /** How many replies of the thread rooted at [rootThreadEventId] are stored. */
    fun countThreadReplies(roomId: String, rootThreadEventId: String): Int =
            database.timelineEventQueries.selectThreadRepliesForRoot(roomId, rootThreadEventId).executeAsList().size

    companion object {
        /** Flags stored as numbers read as true when non-zero. */
        @JvmStatic
        fun toEntity(row: Event) = EventEntity(
                row.id, row.event_id, row.room_id, row.type, row.content, row.prev_content, row.is_useless != 0L,
                row.state_key, row.origin_server_ts, row.sender, row.send_state_details, row.age, row.unsigned_data,
                row.redacts, row.decryption_result_json, row.age_local_ts, row.is_root_thread != 0L,
                row.root_thread_event_id, row.number_of_threads.toInt(), row.thread_summary_latest_timeline_id,
                row.is_verification_state_dirty?.let { it != 0L }, row.send_state_str, row.thread_notification_state_str,
                row.decryption_error_code, row.decryption_error_reason
        )
    }
}
