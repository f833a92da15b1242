package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

/**
 * Reads columns by position 0 to 11, so the query must select exactly these twelve columns in this
 * order.
 */
internal class TimelineEventSelectById1<T : Any>(
        private val mapper: (
                id: Long,
                local_id: Long,
                event_id: String,
                room_id: String,
                chunk_id: Long?,
                timestamp: Long,
                sender_id: Long?,
                type: String?,
                sequence: Long,
                content: String?,
                unsigned: String?,
                age: Long
        ) -> T
) : (SqlCursor) -> T {
    override operator fun invoke(cursor: SqlCursor): T {
        // A NULL in any column read with !! throws NullPointerException; the five nullable columns
        // pass null through.
        return mapper(
                cursor.getLong(0)!!,
                cursor.getLong(1)!!,
                cursor.getString(2)!!,
                cursor.getString(3)!!,
                cursor.getLong(4),
                cursor.getLong(5)!!,
                cursor.getLong(6),
                cursor.getString(7),
                cursor.getLong(8)!!,
                cursor.getString(9),
                cursor.getString(10),
                cursor.getLong(11)!!
        )
    }
}
