package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Existence check: returns one row holding 1 when the room has a redaction event whose target is
 * `redacts`, and no row otherwise.
 */
public class SelectHasRedactionOfQuery<out T : Any>(
    @JvmField
    public val queries: RoomQueries,
    @JvmField
    public val room_id: String,
    @JvmField
    public val redacts: String?,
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

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        val redactsValue = redacts
        // NULL only matches with IS, not with =
        val redacts_isNull = redactsValue == null
        // A null `redacts` switches the test to "IS", so it matches redaction events with no
        // target rather than matching nothing; the SQL text differs between the two cases.
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT 1 FROM event WHERE room_id = ? AND type = ? AND redacts " +
                (if (redacts_isNull) "IS" else "=") + " ? LIMIT 1",
            mapper,
        ) {
            bindString(0, room_id)
            bindString(1, type)
            bindString(2, redactsValue)
        }
    }

    override fun toString(): String = "Event.sq:selectHasRedactionOf"
}
