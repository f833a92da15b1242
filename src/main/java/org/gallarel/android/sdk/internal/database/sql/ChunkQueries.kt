/*
 * Runs SQLDelight queries over the chunk table, and over timeline_event joined to chunk, each in a
 * Query subclass that builds its SQL, binds arguments to the ? placeholders through a binder
 * lambda and runs on the RoomQueries driver. Each class registers listeners on the tables its SQL
 * reads, and every one includes chunk, so writes to those tables make observing queries re-run.
 * Classes with a nullable argument choose IS or = (IS NOT or !=) at execute time, so their SQL
 * text varies and they pass a null statement identifier. The mapper handed in at construction
 * shapes each row into T.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/** Holds the query classes of one .sq file that RoomQueries runs. */
class ChunkQueries {

    /**
     * Looks up one chunk row by id, selecting eight columns in a fixed order that the mapper must
     * read in the same order.
     */
    class SelectByIdQuery<out T : Any> internal constructor(
        private val queries: RoomQueries,
        val id: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // Uses the FrameworkSqliteDriver overload that takes SQL, mapper and binder lambda.
            // The cast throws ClassCastException if RoomQueries holds a driver of another type.
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                sql = """
                |SELECT chunk.id, chunk.room_id, chunk.prev_token, chunk.next_token, chunk.is_last_forward, chunk.is_last_backward, chunk.root_thread_event_id, chunk.is_last_forward_thread FROM chunk WHERE id = ?
                """.trimMargin(),
                mapper = mapper,
            ) {
                // SQLDelight binder indexes start at 0, so index 0 fills the single ? of the WHERE
                // clause.
                bindLong(0, id)
            }
        }

        override fun addListener(listener: Query.Listener) {
            // Registering on chunk lets the driver notify this query when chunk rows change, so
            // observers re-run it.
            queries.driver.addListener("chunk", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("chunk", listener = listener)
        }

        override fun toString(): String = "Chunk.sq:selectById"
    }

    /**
     * Picks a room's last forward chunk on the main timeline: is_last_forward = 1 and no
     * root_thread_event_id. LIMIT 1 caps the result at one row even if several chunks match.
     */
    public class SelectLastForwardQuery<out T : Any>(
        private val queries: RoomQueries,
        public val room_id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * The SQL text never changes, so a constant identifier lets the driver reuse the prepared
         * statement. parameters = 1 matches the one ?.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            queries.driver.executeQuery(identifier = -1446259764, sql = """
        |SELECT chunk.id, chunk.room_id, chunk.prev_token, chunk.next_token, chunk.is_last_forward, chunk.is_last_backward, chunk.root_thread_event_id, chunk.is_last_forward_thread FROM chunk WHERE room_id = ? AND is_last_forward = 1 AND root_thread_event_id IS NULL LIMIT 1
      """.trimMargin(), mapper = mapper, parameters = 1) {
                bindString(0, room_id)
      }

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("chunk", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("chunk", listener = listener)
        }

        override fun toString(): String = "Chunk.sq:selectLastForward"
    }

    public class SelectLastForwardThreadQuery<out T : Any>(
        private val queries: RoomQueries,
        public val room_id: String,
        public val root_thread_event_id: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Finds the last forward chunk of one thread. For a null root the SQL reads
         * root_thread_event_id IS ? bound to NULL, which matches chunks with no thread root; a
         * plain = would never match NULL.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // A null value can only be matched with IS, not with =
            val root_thread_event_id_subquery = if (root_thread_event_id == null) {
                "IS"
            } else {
                "="
            }
            // The identifier is null because the text differs between the IS and = variants, so
            // one cached statement could not serve both.
            return queries.driver.executeQuery(identifier = null, sql = """
        |SELECT chunk.id, chunk.room_id, chunk.prev_token, chunk.next_token, chunk.is_last_forward, chunk.is_last_backward, chunk.root_thread_event_id, chunk.is_last_forward_thread FROM chunk WHERE room_id = ? AND root_thread_event_id $root_thread_event_id_subquery ? AND is_last_forward_thread = 1 LIMIT 1
      """.trimMargin(), mapper = mapper, parameters = 2) {
                bindString(0, room_id)
                // A null root_thread_event_id is bound as SQL NULL, which only the IS branch can
                // match.
                bindString(1, root_thread_event_id)
      }
        }

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("chunk", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("chunk", listener = listener)
        }

        override fun toString(): String = "Chunk.sq:selectLastForwardThread"
    }

    /**
     * Returns the id of the main-timeline chunk holding the given event in the room; the JOIN with
     * the IS NULL test drops thread chunks. With =, a null event_id matches no row.
     */
    public class SelectMainChunkIdIncludingEventQuery<out T : Any>(
        private val queries: RoomQueries,
        public val room_id: String,
        public val event_id: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            queries.driver.executeQuery(identifier = 455945490, sql = """
        |SELECT te.chunk_id FROM timeline_event te
        |JOIN chunk c ON c.id = te.chunk_id
        |WHERE te.room_id = ? AND te.event_id = ? AND c.root_thread_event_id IS NULL
        |LIMIT 1
      """.trimMargin(), mapper = mapper, parameters = 2) {
                bindString(0, room_id)
                bindString(1, event_id)
      }

        override fun addListener(listener: Query.Listener) {
            // Listens on both tables because the result depends on timeline_event rows and on each
            // chunk's thread root.
            queries.driver.addListener("timeline_event", "chunk", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("timeline_event", "chunk", listener = listener)
        }

        override fun toString(): String = "Chunk.sq:selectMainChunkIdIncludingEvent"
    }

    /**
     * Finds the room's main-timeline chunk whose newest event is older than the oldest event of
     * chunk rangeId, taking the closest such chunk by its max timestamp.
     */
    public class SelectRangeBelowQuery<out T : Any>(
        public val rangeId: Long?,
        public val roomId: String,
        mapper: (SqlCursor) -> T,
        private val queries: RoomQueries,
    ) : Query<T>(mapper) {
        /**
         * Example: chunk rangeId = 7 has MIN(ts) 1000, and other chunks have MAX(ts) 900 (chunk
         * 3), 950 (chunk 5) and 1200 (chunk 9). Chunk 9 fails HAVING, chunk 7 is excluded by !=,
         * and ordering by max_ts DESC returns chunk 5 with 950. For a null rangeId the filters
         * become chunk_id IS NOT NULL and chunk_id IS NULL.
         */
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
            return queries.driver.executeQuery(identifier = null, sql = """
        |SELECT te.chunk_id AS chunk_id, MAX(te.ts) AS max_ts FROM timeline_event te
        |JOIN chunk c ON c.id = te.chunk_id
        |WHERE te.room_id = ? AND te.chunk_id $rangeId_exclusion_subquery ? AND c.root_thread_event_id IS NULL
        |GROUP BY te.chunk_id
        |HAVING MAX(te.ts) < (SELECT MIN(ts) FROM timeline_event WHERE chunk_id $rangeId_subquery ?)
        |ORDER BY max_ts DESC LIMIT 1
      """.trimMargin(), mapper = mapper, parameters = 3) {
                bindString(0, roomId)
                // The same rangeId is bound twice, once for the exclusion and once for the
                // subquery that gives the reference MIN(ts).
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

    /**
     * Finds the other main-timeline chunk of the room that shares the most event ids with chunk
     * excludeChunkId.
     */
    public class SelectRangeSharingEventQuery<out T : Any>(
        public val excludeChunkId: Long?,
        public val roomId: String,
        mapper: (SqlCursor) -> T,
        private val queries: RoomQueries,
    ) : Query<T>(mapper) {
        /**
         * Example: if chunk 4 holds three event ids of the excluded chunk and chunk 6 holds one,
         * GROUP BY counts 3 and 1 and chunk 4 is returned. Among equal counts the SQL leaves the
         * order open.
         */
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
            return queries.driver.executeQuery(identifier = null, sql = """
        |SELECT te.chunk_id AS chunk_id FROM timeline_event te
        |JOIN chunk c ON c.id = te.chunk_id
        |WHERE te.room_id = ? AND te.chunk_id $excludeChunkId_exclusion_subquery ? AND c.root_thread_event_id IS NULL
        |  AND te.event_id IN (SELECT event_id FROM timeline_event WHERE chunk_id $excludeChunkId_subquery ?)
        |GROUP BY te.chunk_id ORDER BY COUNT(*) DESC LIMIT 1
      """.trimMargin(), mapper = mapper, parameters = 3) {
                bindString(0, roomId)
                bindLong(1, excludeChunkId)
                // The value is bound at two places: the exclusion test and the IN subquery over
                // the excluded chunk's events.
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
}
