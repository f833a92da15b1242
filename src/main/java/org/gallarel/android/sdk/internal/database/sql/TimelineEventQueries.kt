/*
 * Builds and runs the SQL for the timeline_event table through a SQLDelight driver: reads by
 * chunk, room, id and (ts, event_id) keyset cursor, counts, and deletes or updates. Each read is a
 * Query subclass that holds its arguments, builds its SQL text when executed, binds the arguments
 * by zero-based position and turns rows into values through a mapper; the public functions wrap
 * several of them with a mapper that builds Timeline_event or a Long. Reads register listeners on
 * the tables they read: timeline_event, and event as well for the joins. Each write runs its
 * statement and then calls notifyQueries for timeline_event, so the listening queries run again.
 * Where chunk_id may be null, the comparison operator is chosen at execution time, so the SQL text
 * depends on the arguments.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlDriver
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver
import app.cash.sqldelight.TransacterImpl

/**
 * TransacterImpl supplies the driver, notifyQueries and createArguments used by the write
 * functions below. The nested query classes do not use this instance; they reach the driver
 * through the RoomQueries they are given.
 */
class TimelineEventQueries(
    sqlDriver: SqlDriver,
) : TransacterImpl(sqlDriver) {
  /**
   * Shared RoomQueries built on the same driver. Each factory function in this class passes it to
   * the query it creates, and those queries use queries.driver both to execute and to register
   * listeners.
   */
  private val queries = RoomQueries(driver, 29)

    /**
     * Up to value of a chunk's newest rows, ordered by ts and then event_id, both descending. The
     * event_id tie-break gives rows that share a ts a fixed order, and the OlderThan cursor below
     * depends on that order. The class is typed Query<Any>, so nothing here checks what the mapper
     * returns.
     */
    class SelectByChunkNewestQuery(
            private val queries: RoomQueries,
            val chunk_id: Long?,
            val value: Long,
            mapper: (SqlCursor) -> Any) : Query<Any>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            // Registering on timeline_event means that every notifyQueries call emitting that
            // table, such as those in the delete functions below, tells this listener to
            // re-execute the query.
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // A NULL chunk_id can only be matched with IS
            val chunkId1 = if (chunk_id == null) "IS" else "="
            // Two placeholders: index 0 takes chunk_id and index 1 the LIMIT. For example,
            // chunk_id = 7 and value = 20 give at most 20 rows of chunk 7, newest first. The text
            // differs between the IS and = forms, so it is run with a null identifier rather than
            // a fixed one.
            return queries.driver.executeQuery(null, """SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE chunk_id ${chunkId1} ? ORDER BY ts DESC, event_id DESC LIMIT ?""", mapper, 2) {
                this.bindLong(0, chunk_id)
                this.bindLong(1, value)
            }
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectByChunkNewest"
    }

    /**
     * Next page going back in time from a keyset cursor (ts, event_id), normally the last row of
     * the previous page. It returns at most value rows strictly older than the cursor, in (ts
     * DESC, event_id DESC) order. ts and ts_ fill the two placeholders for the cursor timestamp,
     * so a consistent cursor passes the same value in both.
     */
    class SelectByChunkOlderThanQuery(
            private val queries: RoomQueries,
            val chunk_id: Long?,
            val ts: Long,
            val ts_: Long,
            val event_id: String,
            val value: Long,
            mapper: (SqlCursor) -> Any) : Query<Any>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // A NULL chunk_id can only be matched with IS
            val chunkId1 = if (chunk_id == null) "IS" else "="
            // With cursor ts = 100 and event_id "b": a row (100, "a") is returned, while (100,
            // "b") itself and (100, "c") are not, and every row with ts 99 or less is a candidate.
            // The WHERE test uses the same order as the ORDER BY, so consecutive pages neither
            // overlap nor skip rows.
            return queries.driver.executeQuery(null, """
    |SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE chunk_id $chunkId1 ? AND (ts < ? OR (ts = ? AND event_id < ?))
    |ORDER BY ts DESC, event_id DESC LIMIT ?
    """.trimMargin(), mapper, 5) {
                // Bindings follow the placeholders from left to right: chunk, ts, ts_, event_id,
                // then the limit, which makes the five parameters declared above.
                this.bindLong(0, chunk_id)
                this.bindLong(1, ts)
                this.bindLong(2, ts_)
                this.bindString(3, event_id)
                this.bindLong(4, value)
            }
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectByChunkOlderThan"
    }

    /**
     * All rows of one chunk, newest first, with no limit. Unlike the two queries above it is
     * generic, so the mapper's type carries through to Query<T>.
     */
    class SelectByChunkQuery<out T : Any>(
            private val queries: RoomQueries,
            val chunk_id: Long?,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // A NULL chunk_id can only be matched with IS
            val chunkId1 = if (chunk_id == null) "IS" else "="
            return queries.driver.executeQuery(null, """SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE chunk_id ${chunkId1} ? ORDER BY ts DESC, event_id DESC""", mapper, 1) {
                this.bindLong(0, chunk_id)
            }
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectByChunk"
    }

    /**
     * Reads a single row by id. LIMIT 1 caps the result at one row, and an id with no row gives an
     * empty result.
     */
    class SelectByIdQuery<out T : Any>(
            private val queries: RoomQueries,
            val id: Long,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(null, """SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE id = ? LIMIT 1""", mapper, 1) {
            this.bindLong(0, id)
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectById"
    }

    /**
     * At most one row for an event_id within one room. Both strings are bound as parameters, so
     * neither id is ever spliced into the SQL text.
     */
    class SelectByRoomAndEventIdQuery<out T : Any>(
            private val queries: RoomQueries,
            val room_id: String,
            val event_id: String,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(null, """SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE room_id = ? AND event_id = ? LIMIT 1""", mapper, 2) {
            this.bindString(0, room_id)
            this.bindString(1, event_id)
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectByRoomAndEventId"
    }

    /**
     * Every row of a room. The SQL has no ORDER BY, so callers cannot rely on any row order.
     */
    class SelectByRoomQuery<out T : Any>(
            private val queries: RoomQueries,
            val room_id: String,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(null, """SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE room_id = ?""", mapper, 1) {
            this.bindString(0, room_id)
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectByRoom"
    }

    // Binds the room id, then one argument per event type, then the timestamp
    private inner class SelectByRoomTypesAfterTsQueryBinder(
            private val query: SelectByRoomTypesAfterTsQuery<*>) : Function1<SqlPreparedStatement, Unit> {
        /**
         * Worked layout: room "r" with types ["x", "y"] and ts 500 binds index 0 = "r", 1 = "x", 2
         * = "y" and 3 = 500. The timestamp therefore sits at type.size + 1, and the SQL must list
         * its type placeholders between the room and ts placeholders.
         */
        @Override
        override fun invoke(binder: SqlPreparedStatement) {
            binder.bindString(0, query.room_id)
            query.type.forEachIndexed { index, eventType -> binder.bindString(index + 1, eventType) }
            binder.bindLong(query.type.size + 1, query.origin_server_ts)
        }

    }

  /**
   * Reads the twelve selected columns by position and passes them to mapper, so the SELECT column
   * order in SelectByRoomQuery and these indexes must stay in step. Columns read with !! (indexes
   * 0, 1, 2, 3, 5, 8 and 11) throw NullPointerException on a NULL value. chunk_id,
   * root_event_db_id, sender_name, sender_avatar and sender_membership_event_id pass null through.
   */
  public fun <T : Any> selectByRoomId(roomId: String, mapper: (
    id: Long, local_id: Long, event_id: String, room_id: String, chunk_id: Long?, ts: Long,
    root_event_db_id: Long?, sender_name: String?, is_unique_display_name: Long,
    sender_avatar: String?, sender_membership_event_id: String?, owned_by_thread_chunk: Long,
  ) -> T): Query<T> = SelectByRoomQuery(queries, roomId) { cursor ->
    mapper(cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getString(2)!!, cursor.getString(3)!!,
        cursor.getLong(4), cursor.getLong(5)!!, cursor.getLong(6), cursor.getString(7),
        cursor.getLong(8)!!, cursor.getString(9), cursor.getString(10), cursor.getLong(11)!!)
  }

  /**
   * Convenience overload that builds a Timeline_event from the twelve values, in the same
   * positional order as the generic overload above.
   */
  public fun selectByRoomId(roomId: String): Query<Timeline_event> = selectByRoomId(roomId) { id, local_id, event_id, room_id, chunk_id, ts, root_event_db_id, sender_name, is_unique_display_name, sender_avatar, sender_membership_event_id, owned_by_thread_chunk ->
    Timeline_event(
      id,
      local_id,
      event_id,
      room_id,
      chunk_id,
      ts,
      root_event_db_id,
      sender_name,
      is_unique_display_name,
      sender_avatar,
      sender_membership_event_id,
      owned_by_thread_chunk
    )
  }

  /**
   * Rows of the room that belong to no chunk (chunk_id IS NULL), in ascending id order. The inline
   * mapper repeats the positional mapping of selectByRoomId, so a change to the column list must
   * be made in both.
   */
  public fun selectSendingByRoom(roomId: String): Query<Timeline_event> = SelectSendingByRoomQuery(queries, roomId) { cursor ->
    Timeline_event(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4),
      cursor.getLong(5)!!,
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8)!!,
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)!!
    )
  }

  /**
   * Timeline rows of the room whose root event is a thread root and that are not owned by a thread
   * chunk. The mapper reads the same twelve positions, so it follows the SELECT order in
   * SelectRootThreadsForRoomQuery.
   */
  public fun selectRootThreadsForRoom(roomId: String): Query<Timeline_event> = SelectRootThreadsForRoomQuery(queries, roomId) { cursor ->
    Timeline_event(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4),
      cursor.getLong(5)!!,
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8)!!,
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)!!
    )
  }

  /**
   * Sets sender_name and sender_avatar to NULL on every row whose sender_membership_event_id is
   * the given event, and on the row whose own event_id is that event. eventId is bound to both
   * placeholders, 0 and 1. Other columns, sender_membership_event_id among them, keep their
   * values.
   */
  public fun clearSenderInfoByMembershipEvent(eventId: String) {
    driver.execute(776493444, """
    |UPDATE timeline_event
    |SET sender_name = NULL, sender_avatar = NULL
    |WHERE sender_membership_event_id = ? OR event_id = ?
    """.trimMargin(), 2) {
            bindString(0, eventId)
            bindString(1, eventId)
          }
    // Emitting timeline_event after the UPDATE makes the queries listening on that table
    // re-execute and read the cleared values.
    notifyQueries(776493444, { emit -> emit("timeline_event") })
  }

  /**
   * COUNT(*) always yields exactly one row, even for a chunk with no events, so reading column 0
   * with !! does not fail on an empty result.
   */
  public fun countByChunk(chunkDbId: Long?): Query<Long> = CountByChunkQuery(queries, chunkDbId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts the chunk's rows at or after ts. Example: rows at 90, 100 and 110 with ts = 100 give 2.
   */
  public fun countByChunkFrom(
    chunkDbId: Long?,
    ts: Long,
  ): Query<Long> = CountByChunkFromQuery(queries, chunkDbId, ts) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts the chunk's rows strictly after ts that belong to roomId. With rows at 90, 100 and 110
   * and ts = 100 the result is 1, because the test is > rather than >=.
   */
  public fun countUnreadInChunkAfterTs(
    chunkDbId: Long?,
    ts: Long,
    roomId: String,
  ): Query<Long> = CountUnreadInChunkAfterTsQuery(queries, chunkDbId, ts, roomId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Removes the rows of one chunk in a single statement, then notifies timeline_event listeners.
   */
  public fun deleteByChunk(chunkId: Long?) {
    driver.execute(-1578201083, """DELETE FROM timeline_event WHERE chunk_id = ?""", 1) {
            bindLong(0, chunkId)
          }
    notifyQueries(-1578201083, { emit -> emit("timeline_event") })
  }

  /**
   * Deletes the row with this id, if there is one. When no row matches, nothing is deleted, but
   * listeners are still notified because notifyQueries runs unconditionally.
   */
  public fun deleteById(id: Long) {
    driver.execute(861414661, """DELETE FROM timeline_event WHERE id = ?""", 1) {
            bindLong(0, id)
          }
    notifyQueries(861414661, { emit -> emit("timeline_event") })
  }

  /**
   * Deletes every row of the room, in any chunk or none, since only room_id is compared.
   */
  public fun deleteByRoom(room_id: String) {
    driver.execute(-624512937, """DELETE FROM timeline_event WHERE room_id = ?""", 1) {
            bindString(0, room_id)
          }
    notifyQueries(-624512937, { emit -> emit("timeline_event") })
  }

  /**
   * Reduces a chunk to the listed events. Rows in other chunks are untouched, and an event_id
   * absent from keepEventIds is deleted even if it appears nowhere else.
   */
  public fun deleteInChunkExcept(chunkId: Long?, keepEventIds: Collection<String>) {
    // One placeholder per kept event id, bound after the chunk id
    val keepEventIdsIndexes = createArguments(count = keepEventIds.size)
    // For three ids to keep, the statement has 1 + 3 = 4 parameters: the chunk at index 0 and the
    // ids at 1, 2 and 3, in the collection's iteration order. The text depends on how many ids
    // there are, so it runs with a null identifier.
    driver.execute(null, """DELETE FROM timeline_event WHERE chunk_id = ? AND event_id NOT IN $keepEventIdsIndexes""", 1 + keepEventIds.size) {
            bindLong(0, chunkId)
            keepEventIds.forEachIndexed { index, keepEventId ->
              bindString(index + 1, keepEventId)
            }
    }
    // Only timeline_event is emitted, so queries listening only on event are not re-run by this
    // delete.
    notifyQueries(-1530911710, { emit -> emit("timeline_event") })
  }

  /**
   * Deletes the row matching both room_id and event_id. Because both are compared, a row with the
   * same event_id in another room survives.
   */
  public fun deleteSendingByRoomAndEventId(room_id: String, event_id: String) {
    driver.execute(-661968653, """DELETE FROM timeline_event WHERE room_id = ? AND event_id = ?""", 2) {
            bindString(0, room_id)
            bindString(1, event_id)
          }
    notifyQueries(-661968653, { emit -> emit("timeline_event") })
  }

  /**
   * Counts the rows of one chunk. It listens on timeline_event only, so writes to other tables do
   * not trigger a recount.
   */
  class CountByChunkQuery<out T : Any>(
    private val queries: RoomQueries,
    public val chunkDbId: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * A getter runs on every access, so driver always reads the current queries.driver; it is not
     * a copy taken at construction.
     */
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("timeline_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("timeline_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """SELECT COUNT(*) FROM timeline_event WHERE chunk_id = ?""",
      mapper = mapper,
      parameters = 1,
      binders = {
            bindLong(0, chunkDbId)
          }
    )

    override fun toString(): String = "TimelineEvent.sq:countByChunk"
  }

  /**
   * Counts the chunk's rows from ts onward, inclusive, with the chunk bound at index 0 and ts at
   * index 1.
   */
  class CountByChunkFromQuery<out T : Any>(
    private val queries: RoomQueries,
    public val chunkDbId: Long?,
    public val ts: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("timeline_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("timeline_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """SELECT COUNT(*) FROM timeline_event WHERE chunk_id = ? AND ts >= ?""",
      mapper = mapper,
      parameters = 2,
      binders = {
            bindLong(0, chunkDbId)
            bindLong(1, ts)
          }
    )

    override fun toString(): String = "TimelineEvent.sq:countByChunkFrom"
  }

  /** Counts from the event at (start, event_id) in (ts, event_id) order up to ts end, both included. */
  class CountByChunkFromToQuery<out T : Any>(
    private val queries: RoomQueries,
    public val chunkDbId: Long?,
    public val start: Long,
    public val end: Long,
    public val event_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("timeline_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("timeline_event", listener = listener)
    }

    /**
     * Worked example with start = 100, event_id "b" and end = 200: (100, "a") is excluded, (100,
     * "b") and (100, "c") are counted, as are rows at 150 and 200, and a row at 201 is excluded.
     * start is bound twice, at indexes 1 and 2, once for each ts comparison.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """SELECT COUNT(*) FROM timeline_event WHERE chunk_id = ? AND (ts > ? OR (ts = ? AND event_id >= ?)) AND ts <= ?""",
      mapper = mapper,
      parameters = 5,
      binders = {
            bindLong(0, chunkDbId)
            bindLong(1, start)
            bindLong(2, start)
            bindString(3, event_id)
            bindLong(4, end)
          }
    )

    override fun toString(): String = "TimelineEvent.sq:countByChunkFromTo"
  }

  /**
   * Counts the chunk's rows newer than ts; a row must match both the chunk and roomId to be
   * counted.
   */
  class CountUnreadInChunkAfterTsQuery<out T : Any>(
    private val queries: RoomQueries,
    public val chunkDbId: Long?,
    public val ts: Long,
    public val roomId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("timeline_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("timeline_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """SELECT COUNT(*) FROM timeline_event WHERE chunk_id = ? AND ts > ? AND room_id = ?""",
      mapper = mapper,
      parameters = 3,
      binders = {
            bindLong(0, chunkDbId)
            bindLong(1, ts)
            bindString(2, roomId)
          }
    )

    override fun toString(): String = "TimelineEvent.sq:countUnreadInChunkAfterTs"
  }

  /**
   * The unread count RoomQueries asks for: events of the chunk within [start, end] and after
   * afterTs, not sent by userId, of one of the given types and none of the excluded ones.
   */
  class CountUnreadInChunkAfterTsExcludingQuery<out T : Any>(
    private val queries: RoomQueries,
    public val chunkId: Long?,
    public val start: Long,
    public val end: Long,
    public val userId: String?,
    public val excluded: Collection<String>?,
    public val type: Collection<String>,
    public val afterTs: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    /**
     * Registers on both timeline_event and event, because the count depends on the joined event's
     * sender and type. A change to either table triggers a recount.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("timeline_event", "event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("timeline_event", "event", listener = listener)
    }

    /**
     * A null excluded becomes an empty list, so the size arithmetic and the binding loop need no
     * null checks. There are 5 fixed parameters plus one per type and one per excluded type. For
     * two types and one exclusion that makes 8: chunk 0, start 1, end 2, afterTs 3, userId 4,
     * types at 5 and 6, the excluded type at 7.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val excludedList = excluded.orEmpty()
      // BETWEEN is inclusive and ts > afterTs is strict, so the lower bound in effect is the
      // larger of start and afterTs + 1. For start = 100, end = 200 and afterTs = 150, only ts 151
      // to 200 are counted. The inner join drops timeline rows that have no event with the same
      // room_id and event_id.
      return driver.executeQuery(
        identifier = null,
        sql = """
        |SELECT COUNT(*) FROM timeline_event te JOIN event e ON e.room_id = te.room_id AND e.event_id = te.event_id
        |WHERE te.chunk_id = ? AND te.ts BETWEEN ? AND ? AND te.ts > ? AND (e.sender IS NULL OR e.sender != ?)
        |AND e.type IN ${queries.createArguments(type.size)} AND e.type NOT IN ${queries.createArguments(excludedList.size)}
        """.trimMargin(),
        mapper = mapper,
        parameters = 5 + type.size + excludedList.size,
      ) {
        bindLong(0, chunkId)
        bindLong(1, start)
        bindLong(2, end)
        bindLong(3, afterTs)
        // If userId is null, e.sender != NULL is never true in SQL, so only rows whose sender is
        // NULL pass the sender test.
        bindString(4, userId)
        type.forEachIndexed { index, value -> bindString(5 + index, value) }
        excludedList.forEachIndexed { index, value -> bindString(5 + type.size + index, value) }
      }
    }

    override fun toString(): String = "TimelineEvent.sq:countUnreadInChunkAfterTs"
  }

  /**
   * Joins each timeline row to its root event through root_event_db_id = event.id. Rows whose root
   * event is missing drop out of the inner join, and the query listens on both tables for that
   * reason.
   */
  class SelectRootThreadsForRoomQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("timeline_event", "event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("timeline_event", "event", listener = listener)
    }

    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = 812369598,
      sql = """
          |SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event
          |JOIN event ON timeline_event.root_event_db_id = event.id
          |WHERE timeline_event.room_id = ? AND event.is_root_thread = 1 AND timeline_event.owned_by_thread_chunk = 0
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
            bindString(0, room_id)
          }
    )

    override fun toString(): String = "TimelineEvent.sq:selectRootThreadsForRoom"
  }

  /**
   * Listens only on timeline_event. Its SQL writes IS NULL directly, so no argument changes the
   * shape of the statement.
   */
  class SelectSendingByRoomQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("timeline_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("timeline_event", listener = listener)
    }

    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = 1291728458,
      sql = """SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE room_id = ? AND chunk_id IS NULL ORDER BY id""",
      mapper = mapper,
      parameters = 1,
      binders = {
            bindString(0, room_id)
          }
    )

    override fun toString(): String = "TimelineEvent.sq:selectSendingByRoom"
  }

    /**
     * Finds one row of a chunk by event_id. Its constructor takes queries last, after the mapper,
     * unlike the other query classes, so positional construction must follow this order.
     */
    class SelectInChunkByEventIdQuery<out T : Any>(
        val chunk_id: Long?,
        val event_id: String,
        function: (SqlCursor) -> T,
        val queries: RoomQueries,
    ) : Query<T>(function) {
        /**
         * The cast requires queries.driver to be a FrameworkSqliteDriver. Any other SqlDriver
         * makes the cast throw ClassCastException when a listener is added or removed, here and in
         * the classes below that use the same cast.
         */
        override fun addListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", listener = listener)
        }

        // A null chunk_id has to be matched with IS, since "= NULL" never matches in SQL.
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            queries.driver.executeQuery(
                identifier = null,
                sql = "SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE chunk_id ${ if (chunk_id == null) "IS" else "=" } ? AND event_id = ? LIMIT 1",
                mapper = mapper,
                parameters = 2,
            ) {
                // Chunk at index 0 and event_id at 1. LIMIT 1 returns at most one row, even if an
                // event_id occurs more than once within the chunk.
                bindLong(0, chunk_id)
                bindString(1, event_id)
            }

        override fun toString(): String = "TimelineEvent.sq:selectInChunkByEventId"
    }

    /**
     * Events after a (ts, event_id) cursor in a chunk whose text matches a LIKE pattern. It
     * returns the joined root event's 25 columns, not timeline columns. A candidate must pass
     * every filter: sender not in sender, type in type, no redacted_because in unsigned_data, no
     * m.replace relation in content or in the decrypted JSON, and content or decrypted JSON
     * matching the patterns.
     */
    class SelectKeywordCandidatesInChunkAfterTsQuery<out T : Any>(
        val queries: RoomQueries,
        val chunk_id: Long?,
        val ts: Long,
        val ts_: Long,
        val event_id: String?,
        val sender: Collection<String>,
        val type: Collection<String>,
        val value: String,
        val value_: String,
        function: (SqlCursor) -> T,
    ) : Query<T>(function) {
        /**
         * Listens on event and timeline_event, because the filter and the result read columns of
         * both tables.
         */
        override fun addListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).addListener("event", "timeline_event", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).removeListener("event", "timeline_event", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // Placeholder groups sized to the two collections. Their lengths also decide where
            // value and value_ are bound.
            val senderIndexes = queries.createQueryArguments(sender.size)
            val typeIndexes = queries.createQueryArguments(type.size)
            // A null chunk_id has to be matched with IS, since "= NULL" never matches in SQL.
            return queries.driver.executeQuery(
                identifier = null,
                sql =
                """
              |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM timeline_event
              |JOIN event ON timeline_event.root_event_db_id = event.id
              |WHERE timeline_event.chunk_id ${ if (chunk_id == null) "IS" else "=" } ?
              |AND (timeline_event.ts > ? OR (timeline_event.ts = ? AND timeline_event.event_id > ?))
              |AND (event.sender IS NULL OR event.sender NOT IN $senderIndexes) AND event.type IN $typeIndexes
              |AND (event.unsigned_data IS NULL OR event.unsigned_data NOT LIKE '%redacted_because%')
              |AND (event.content IS NULL OR event.content NOT LIKE '%"rel_type":"m.replace"%')
              |AND (event.decryption_result_json IS NULL OR event.decryption_result_json NOT LIKE '%"rel_type":"m.replace"%')
              |AND (event.content LIKE ? ESCAPE '\' OR event.decryption_result_json LIKE ? ESCAPE '\')
              """.trimMargin(),
                mapper = mapper,
                parameters = 4 + sender.size + type.size + 2,
            ) {
                bindLong(0, chunk_id)
                bindLong(1, ts)
                bindLong(2, ts_)
                // event_id may be null. Then timeline_event.event_id > NULL is never true, so rows
                // tied at ts_ are dropped and only rows strictly newer than ts pass.
                bindString(3, event_id)
                sender.forEachIndexed { index, sender_ ->
                    bindString(4 + index, sender_)
                }
                type.forEachIndexed { index, type_ ->
                    bindString(4 + sender.size + index, type_)
                }
                bindString(4 + sender.size + type.size, value)
                bindString(5 + sender.size + type.size, value_)
            }
        }

        override fun toString(): String = "TimelineEvent.sq:selectKeywordCandidatesInChunkAfterTs"
    }

    /**
     * Returns only the timeline row id of the newest reply in a thread, where newest means the
     * highest origin_server_ts of the root event. A null root_thread_event_id switches the
     * comparison to IS, so the query then picks among events with no thread root.
     */
    class SelectLatestThreadReplyIdQuery<out T : Any>(
        val queries: RoomQueries,
        val room_id: String,
        val root_thread_event_id: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", "event", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", "event", listener = listener)
        }

        // Among replies with the same timestamp, prefer rows in a regular chunk, then thread chunks, then unchunked ones.
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            queries.driver.executeQuery(
                identifier = null,
                sql =
                """
                |SELECT timeline_event.id FROM timeline_event
                |JOIN event ON timeline_event.root_event_db_id = event.id
                |WHERE timeline_event.room_id = ? AND event.root_thread_event_id ${ if (root_thread_event_id == null) "IS" else "=" } ?
                |ORDER BY event.origin_server_ts DESC,
                |CASE WHEN timeline_event.chunk_id IS NULL THEN 2 WHEN timeline_event.owned_by_thread_chunk != 0 THEN 1 ELSE 0 END ASC,
                |timeline_event.id ASC
                |LIMIT 1
                """.trimMargin(),
                mapper = mapper,
                parameters = 2,
            ) {
                bindString(0, room_id)
                bindString(1, root_thread_event_id)
            }

        override fun toString(): String = "TimelineEvent.sq:selectLatestThreadReplyId"
    }

    /**
     * The room's timeline rows whose root event is a message carrying a file: image, video, audio
     * or plain file. The msgtypes are bound, never spliced into the text. Newest first.
     */
    class SelectAttachmentsByRoomQuery(
            private val queries: RoomQueries,
            val room_id: String,
            mapper: (SqlCursor) -> Any) : Query<Any>(mapper) {
        /**
         * Fixed event type, bound at index 1 instead of being written into the SQL.
         */
        val type: String = "m.room.message"
        /**
         * Four msgtypes, so the statement has 2 + 4 = 6 parameters, with the msgtypes at indexes 2
         * to 5.
         */
        val msgtypes: List<String> = listOf("m.image", "m.video", "m.audio", "m.file")

        override fun addListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", "event", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", "event", listener = listener)
        }

        /**
         * json_extract reads the top-level msgtype of content. NULL content, or content without
         * that key, yields NULL, which fails the IN test and drops the row.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            queries.driver.executeQuery(null, """
    |SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event
    |JOIN event ON timeline_event.root_event_db_id = event.id
    |WHERE timeline_event.room_id = ? AND event.type = ? AND json_extract(event.content, '$.msgtype') IN ${queries.createQueryArguments(msgtypes.size)}
    |ORDER BY timeline_event.ts DESC, timeline_event.event_id DESC
    """.trimMargin(), mapper, 2 + msgtypes.size) {
                bindString(0, room_id)
                bindString(1, type)
                msgtypes.forEachIndexed { index, msgtype -> bindString(2 + index, msgtype) }
            }

        override fun toString(): String = "TimelineEvent.sq:selectAttachmentsByRoom"
    }

    /**
     * The mirror of SelectByChunkOlderThanQuery: rows after the (ts, event_id) cursor, oldest
     * first, so paging forward neither skips nor repeats rows that share a ts.
     */
    class SelectByChunkNewerThanQuery(
            private val queries: RoomQueries,
            val chunk_id: Long?,
            val ts: Long,
            val ts_: Long,
            val event_id: String,
            mapper: (SqlCursor) -> Any) : Query<Any>(mapper) {
        override fun addListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", listener = listener)
        }

        /**
         * Oldest first with no LIMIT, so every newer row of the chunk comes back. A cursor of ts
         * 100 and event_id "b" returns (100, "c") and every row from 101 up, but not (100, "b") or
         * (100, "a").
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            queries.driver.executeQuery(null, """
    |SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE chunk_id ${ if (chunk_id == null) "IS" else "=" } ? AND (ts > ? OR (ts = ? AND event_id > ?))
    |ORDER BY ts ASC, event_id ASC
    """.trimMargin(), mapper, 4) {
                bindLong(0, chunk_id)
                bindLong(1, ts)
                bindLong(2, ts_)
                bindString(3, event_id)
            }

        override fun toString(): String = "TimelineEvent.sq:selectByChunkNewerThan"
    }

    /**
     * The newest row of the room whose root event either has one of new_event_types or is one of
     * ready_to_read_event_ids. A null list counts as empty, and SQLite's "IN ()" matches nothing.
     */
    class SelectLatestUnreadEventQuery(
            private val queries: RoomQueries,
            val room_id: String,
            val new_event_types: List<String>?,
            val ready_to_read_event_ids: List<String>?,
            mapper: (SqlCursor) -> Any) : Query<Any>(mapper) {
        override fun addListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", "event", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", "event", listener = listener)
        }

        /**
         * For two types and one ready id there are 1 + 2 + 1 = 4 parameters: room at 0, types at 1
         * and 2, the id at 3. A row qualifies through either test, and the newest by ts and then
         * event_id is returned.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            val types = new_event_types.orEmpty()
            val ids = ready_to_read_event_ids.orEmpty()
            return queries.driver.executeQuery(null, """
    |SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event
    |JOIN event ON timeline_event.root_event_db_id = event.id
    |WHERE timeline_event.room_id = ? AND (event.type IN ${queries.createQueryArguments(types.size)} OR timeline_event.event_id IN ${queries.createQueryArguments(ids.size)})
    |ORDER BY timeline_event.ts DESC, timeline_event.event_id DESC LIMIT 1
    """.trimMargin(), mapper, 1 + types.size + ids.size) {
                bindString(0, room_id)
                types.forEachIndexed { index, type -> bindString(1 + index, type) }
                ids.forEachIndexed { index, id -> bindString(1 + types.size + index, id) }
            }
        }

        override fun toString(): String = "TimelineEvent.sq:selectLatestUnreadEvent"
    }

    /**
     * Thread roots of the room that still have something to notify, i.e. whose
     * thread_notification_state_str is not the column's default NO_NEW_MESSAGE.
     */
    class SelectLocalThreadNotificationsForRoomQuery(
            private val queries: RoomQueries,
            val room_id: String,
            mapper: (SqlCursor) -> Any) : Query<Any>(mapper) {
        /**
         * Bound at index 1 rather than written into the SQL. Rows whose state string is NULL also
         * drop out, since NULL <> ? is never true.
         */
        val thread_notification_state_str: String = "NO_NEW_MESSAGE"

        override fun addListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", "event", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", "event", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            queries.driver.executeQuery(null, """
    |SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event
    |JOIN event ON timeline_event.root_event_db_id = event.id
    |WHERE timeline_event.room_id = ? AND event.is_root_thread = 1 AND event.thread_notification_state_str <> ?
    |ORDER BY timeline_event.ts DESC, timeline_event.event_id DESC
    """.trimMargin(), mapper, 2) {
                bindString(0, room_id)
                bindString(1, thread_notification_state_str)
            }

        override fun toString(): String = "TimelineEvent.sq:selectLocalThreadNotificationsForRoom"
    }

    /** The newest ts of a chunk; an empty chunk gives one row holding NULL. */
    class SelectMaxTsForChunkQuery<out T : Any>(
            private val queries: RoomQueries,
            val chunk_id: Long?,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", listener = listener)
        }

        /**
         * A null chunk_id selects the rows outside any chunk through IS, so the query then gives
         * the newest ts among unchunked rows.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            queries.driver.executeQuery(null, """SELECT MAX(ts) FROM timeline_event WHERE chunk_id ${ if (chunk_id == null) "IS" else "=" } ?""", mapper, 1) {
                bindLong(0, chunk_id)
            }

        override fun toString(): String = "TimelineEvent.sq:selectMaxTsForChunk"
    }

    /** The oldest ts of a chunk; an empty chunk gives one row holding NULL. */
    class SelectMinTsForChunkQuery<out T : Any>(
            private val queries: RoomQueries,
            val chunk_id: Long?,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", listener = listener)
        }

        /**
         * Same shape as the max query. With a null chunk_id it reports the oldest ts among rows
         * outside any chunk.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            queries.driver.executeQuery(null, """SELECT MIN(ts) FROM timeline_event WHERE chunk_id ${ if (chunk_id == null) "IS" else "=" } ?""", mapper, 1) {
                bindLong(0, chunk_id)
            }

        override fun toString(): String = "TimelineEvent.sq:selectMinTsForChunk"
    }

    /**
     * SelectKeywordCandidatesInChunkAfterTsQuery without the text patterns: events after the
     * (ts, event_id) cursor, of the given types, not from the excluded senders, neither redacted
     * nor edits. A null sender list excludes no one.
     */
    class SelectMentionCandidatesInChunkAfterTsQuery(
            private val queries: RoomQueries,
            val chunk_id: Long?,
            val ts: Long,
            val ts_: Long,
            val event_id: String?,
            val sender: List<String>?,
            val type: Collection<String>,
            mapper: (SqlCursor) -> Any) : Query<Any>(mapper) {
        override fun addListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).addListener("event", "timeline_event", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            (queries.driver as FrameworkSqliteDriver).removeListener("event", "timeline_event", listener = listener)
        }

        /**
         * A null sender becomes an empty list, so no sender bindings are added and the types start
         * at index 4. With two senders and three types the count is 4 + 2 + 3 = 9, with the
         * senders at 4 and 5 and the types at 6 to 8.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            val senders = sender.orEmpty()
            return queries.driver.executeQuery(null, """
    |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM timeline_event
    |JOIN event ON timeline_event.root_event_db_id = event.id
    |WHERE timeline_event.chunk_id ${ if (chunk_id == null) "IS" else "=" } ?
    |AND (timeline_event.ts > ? OR (timeline_event.ts = ? AND timeline_event.event_id > ?))
    |AND (event.sender IS NULL OR event.sender NOT IN ${queries.createQueryArguments(senders.size)}) AND event.type IN ${queries.createQueryArguments(type.size)}
    |AND (event.unsigned_data IS NULL OR event.unsigned_data NOT LIKE '%redacted_because%')
    |AND (event.content IS NULL OR event.content NOT LIKE '%"rel_type":"m.replace"%')
    |AND (event.decryption_result_json IS NULL OR event.decryption_result_json NOT LIKE '%"rel_type":"m.replace"%')
    """.trimMargin(), mapper, 4 + senders.size + type.size) {
                bindLong(0, chunk_id)
                bindLong(1, ts)
                bindLong(2, ts_)
                // As in the keyword query, a null event_id never satisfies the tie test at ts_, so
                // only rows with ts greater than ts remain.
                bindString(3, event_id)
                senders.forEachIndexed { index, sender_ -> bindString(4 + index, sender_) }
                type.forEachIndexed { index, type_ -> bindString(4 + senders.size + index, type_) }
            }
        }

        override fun toString(): String = "TimelineEvent.sq:selectMentionCandidatesInChunkAfterTs"
    }
}
