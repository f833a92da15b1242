/*
 * Returns the event_id of every event in one room with one type. It uses a fixed two-parameter
 * statement under a constant identifier, so the driver can reuse it, and observers are tied to the
 * event table.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class SelectByRoomAndTypeQuery<out T : Any>(
    private val queries: RoomQueries,
    val room_id: String,
    val type: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return queries.driver.executeQuery(
            992175290,
            """SELECT event_id FROM event WHERE room_id = ? AND type = ?""",
            mapper,
            2,
        ) {
            // The parameter order matches the SQL: room first, then type.
            bindString(0, room_id)
            bindString(1, type)
        }
    }

    override fun toString() = "Event.sq:selectByRoomAndType"
}
