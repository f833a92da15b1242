package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Lists each event id targeted by a redaction in the room once. DISTINCT collapses repeated
 * redactions of the same event, and redactions with a null target are left out.
 */
public class SelectRedactionTargetsInRoomQuery<out T : Any>(
    @JvmField
    public val queries: RoomQueries,
    @JvmField
    public val room_id: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    @JvmField
    public val type: String = "m.room.redaction"

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
        "SELECT DISTINCT redacts FROM event WHERE room_id = ? AND type = ? AND redacts IS NOT NULL",
        mapper,
    ) {
        bindString(0, room_id)
        bindString(1, type)
    }

    override fun toString(): String = "Event.sq:selectRedactionTargetsInRoom"
}
