package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

// Reads an event_insert row (id, event_id, event_type, can_be_processed, insert_type_str) in
// select order and hands it to the mapper.
internal class EventInsertSelectByEventId1(
    private val mapper: (Long, String, String, Long, String) -> Any,
) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any = mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getLong(3)!!,
        cursor.getString(4)!!,
    )
}

internal object EventInsertSelectByEventId2 : (Long, String, String, Long, String) -> Event_insert {
    override fun invoke(
        id: Long,
        event_id: String,
        event_type: String,
        can_be_processed: Long,
        insert_type_str: String,
    ): Event_insert = Event_insert(id, event_id, event_type, can_be_processed, insert_type_str)
}
