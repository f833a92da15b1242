package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Finds the other main-timeline chunk that shares the most event_ids with chunk excludeChunkId.
 */
public class SelectRangeSharingEventQuery<out T : Any>(
    public val excludeChunkId: Long?,
    public val roomId: String,
    mapper: (SqlCursor) -> T,
    private val queries: RoomQueries,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // A null value can only be compared with IS / IS NOT, not with = / !=
        val excludeChunkId_exclusion_subquery = if (excludeChunkId == null) {
            "IS NOT"
        } else {
            "!="
        }
        val excludeChunkId_subquery = if (excludeChunkId == null) {
            "IS"
        } else {
            "="
        }
        // For example, if chunk 5 shares 4 events and chunk 8 shares 2, chunk 5 is returned. If no
        // events are shared, no row comes back.
        return queries.driver.executeQuery(identifier = null, sql = """
    |SELECT te.chunk_id AS chunk_id FROM timeline_event te
    |JOIN chunk c ON c.id = te.chunk_id
    |WHERE te.room_id = ? AND te.chunk_id $excludeChunkId_exclusion_subquery ? AND c.root_thread_event_id IS NULL
    |  AND te.event_id IN (SELECT event_id FROM timeline_event WHERE chunk_id $excludeChunkId_subquery ?)
    |GROUP BY te.chunk_id ORDER BY COUNT(*) DESC LIMIT 1
  """.trimMargin(), mapper = mapper, parameters = 3) {
            bindString(0, roomId)
            // Both slots take excludeChunkId: it is left out of the candidates and also supplies
            // the events compared.
            bindLong(1, excludeChunkId)
            bindLong(2, excludeChunkId)
  }
    }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("timeline_event", "chunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("timeline_event", "chunk", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectRangeSharingEvent"
}
