package org.gallarel.android.sdk.internal.database.sql.store

import org.gallarel.android.sdk.internal.database.sql.RoomQueries
import org.gallarel.android.sdk.internal.database.sql.SelectByIdRowMapper
import org.gallarel.android.sdk.internal.database.sql.TimelineEventQueries
import org.gallarel.android.sdk.internal.database.sql.TimelineEventSelectById1
import org.gallarel.android.sdk.internal.database.sql.Timeline_event
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl

/** Timeline rows: where each event sits in the room's chunks. */
class TimelineEventSqlStore(@JvmField val database: SessionSqlDatabaseImpl) {
    val queries: RoomQueries get() = database.timelineEventQueries

    /** Returns null when the event has no timeline row in the room. */
    fun getByRoomAndEventId(roomId: String, eventId: String): Timeline_event? =
            TimelineEventQueries.SelectByRoomAndEventIdQuery(queries, roomId, eventId,
                    TimelineEventSelectById1(SelectByIdRowMapper)).executeAsOneOrNull() as Timeline_event?
}
