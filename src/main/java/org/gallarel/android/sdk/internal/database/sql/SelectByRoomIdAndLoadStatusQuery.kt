/*
 * Checks whether a room has its members loaded. Executing runs a select limited to one room id and
 * a fixed status, and SelectByRoomIdAndLoadStatusBinder binds both values. Listeners subscribe to
 * the room table, so upserts and deletes that emit that table name notify them.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

public class SelectByRoomIdAndLoadStatusQuery internal constructor(
    public val queries: RoomQueries,
    public val room_id: String,
    cursorMapper: (SqlCursor) -> Any,
) : Query<Any>(cursorMapper) {
    /**
     * The status is fixed, so a row with any other status gives an empty result.
     */
    public val members_load_status_str: String = "LOADED"
    public override fun addListener(listener: Query.Listener): Unit {
        (queries.driver as FrameworkSqliteDriver).addListener(
            *arrayOf(
                "room"
            ),
            listener = listener,
        )
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        (queries.driver as FrameworkSqliteDriver).executeQuery(
            """
      |SELECT room_id FROM room WHERE room_id = ? AND members_load_status_str = ?
      """.trimMargin(),
            mapper,
            SelectByRoomIdAndLoadStatusBinder(this)
        )

    /**
     * This must use the same table name as addListener, or the listener stays registered.
     */
    public override fun removeListener(listener: Query.Listener): Unit {
        (queries.driver as FrameworkSqliteDriver).removeListener(
            *arrayOf(
                "room"
            ),
            listener = listener,
        )
    }

    public override fun toString(): String = "Room.sq:selectByRoomIdAndLoadStatus"
}
