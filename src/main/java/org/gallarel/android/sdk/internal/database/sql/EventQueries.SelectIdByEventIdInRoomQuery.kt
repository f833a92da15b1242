package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Looks up an event's row id from its event id within one room. LIMIT 1 keeps the result to at
 * most one row, and an unknown event gives an empty result.
 */
public class SelectIdByEventIdInRoomQuery<out T : Any>(
    @JvmField
    public val queries: RoomQueries,
    @JvmField
    public val room_id: String,
    @JvmField
    public val event_id: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
        "SELECT id FROM event WHERE room_id = ? AND event_id = ? LIMIT 1",
        mapper,
    ) {
        bindString(0, room_id)
        bindString(1, event_id)
    }

    override fun toString(): String = "Event.sq:selectIdByEventIdInRoom"
}
