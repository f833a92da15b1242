package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Returns id, type, state key, unsigned data and timestamp per event_id for one room and sender.
 */
class SelectEventIdsByRoomAndSenderQuery<out T : Any>(
    private val queries: RoomQueries,
    val room_id: String,
    val sender: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event", listener = listener)
    }

    override fun <R : Any> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return queries.driver.executeQuery(
            -517435642,
            // A null sender only matches with IS, not with =
            """SELECT event_id, type, state_key, unsigned_data, origin_server_ts FROM event WHERE room_id = ? AND sender ${ if (sender == null) "IS" else "=" } ? GROUP BY event_id""",
            mapper,
            2,
        ) {
            bindString(0, room_id)
            // A null sender binds NULL, which only matches rows without a sender because of the IS
            // operator.
            bindString(1, sender)
        }
    }

    override fun toString() = "Event.sq:selectEventIdsByRoomAndSender"
}
