/*
 * Fetches one room's full row. Executing sends a select filtered by room_id, and
 * SelectByRoomIdBinder fills the placeholder from this query. The constructor's cursorMapper turns
 * each row into a value. Listeners attach to the room table, so upsert and delete changes that
 * emit that name reach them.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

public class SelectByRoomIdQuery internal constructor(
    public val queries: RoomQueries,
    public val room_id: String,
    cursorMapper: (SqlCursor) -> Any,
) : Query<Any>(cursorMapper) {
    public override fun addListener(listener: Query.Listener): Unit {
        (queries.driver as FrameworkSqliteDriver).addListener(
            *arrayOf(
                "room"
            ),
            listener = listener,
        )
    }

    /**
     * Returns every matching row; an unknown room id yields no rows.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        (queries.driver as FrameworkSqliteDriver).executeQuery(
            """
      |SELECT room.room_id, room.membership_str, room.members_load_status_str FROM room WHERE room_id = ?
      """.trimMargin(),
            mapper,
            SelectByRoomIdBinder(this)
        )

    /**
     * Removes the listener by the same table name used in addListener.
     */
    public override fun removeListener(listener: Query.Listener): Unit {
        (queries.driver as FrameworkSqliteDriver).removeListener(
            *arrayOf(
                "room"
            ),
            listener = listener,
        )
    }

    public override fun toString(): String = "Room.sq:selectByRoomId"
}
