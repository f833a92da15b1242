package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Finds the main-timeline chunk whose latest ts lies just below the earliest ts of chunk rangeId.
 * For example, chunk 7 spans ts 500..900 and other chunks end at 300 and 450; the one ending at
 * 450 is returned.
 */
public class SelectRangeBelowQuery<out T : Any>(
    public val rangeId: Long?,
    public val roomId: String,
    mapper: (SqlCursor) -> T,
    private val queries: RoomQueries,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // A null value can only be compared with IS / IS NOT, not with = / !=
        val rangeId_exclusion_subquery = if (rangeId == null) {
            "IS NOT"
        } else {
            "!="
        }
        val rangeId_subquery = if (rangeId == null) {
            "IS"
        } else {
            "="
        }
        // If the reference chunk has no events, MIN is NULL and HAVING is never true, so no row
        // comes back.
        return queries.driver.executeQuery(identifier = null, sql = """
    |SELECT te.chunk_id AS chunk_id, MAX(te.ts) AS max_ts FROM timeline_event te
    |JOIN chunk c ON c.id = te.chunk_id
    |WHERE te.room_id = ? AND te.chunk_id $rangeId_exclusion_subquery ? AND c.root_thread_event_id IS NULL
    |GROUP BY te.chunk_id
    |HAVING MAX(te.ts) < (SELECT MIN(ts) FROM timeline_event WHERE chunk_id $rangeId_subquery ?)
    |ORDER BY max_ts DESC LIMIT 1
  """.trimMargin(), mapper = mapper, parameters = 3) {
            bindString(0, roomId)
            // Slots 1 and 2 take the same value: the chunk is excluded as a candidate and is also
            // the reference.
            bindLong(1, rangeId)
            bindLong(2, rangeId)
  }
    }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("timeline_event", "chunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("timeline_event", "chunk", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectRangeBelow"
}
