package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class TimelineEventQueries(
    sqlDriver: SqlDriver,
) : TransacterImpl(sqlDriver) {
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
   * Cursor indexes follow the column order of the SELECT in SelectSendingByRoomQuery. A NULL in
   * any column read with !! throws here.
   */
  public fun selectSendingByRoom(roomId: String): Query<Timeline_event> = SelectSendingByRoomQuery(roomId) { cursor ->
    Timeline_event(
      id = cursor.getLong(0)!!,
      local_id = cursor.getString(1)!!,
      event_id = cursor.getString(2)!!,
      room_id = cursor.getString(3)!!,
      chunk_id = cursor.getLong(4),
      ts = cursor.getLong(5)!!,
      root_event_db_id = cursor.getLong(6),
      sender_name = cursor.getString(7),
      is_unique_display_name = cursor.getBoolean(8),
      sender_avatar = cursor.getString(9),
      sender_membership_event_id = cursor.getString(10),
      owned_by_thread_chunk = cursor.getBoolean(11)!!
    )
  }

  /**
   * Indexes follow the explicit column list in SelectRootThreadsForRoomQuery and must change with
   * it.
   */
  public fun selectRootThreadsForRoom(roomId: String): Query<Timeline_event> = SelectRootThreadsForRoomQuery(roomId) { cursor ->
    Timeline_event(
      id = cursor.getLong(0)!!,
      local_id = cursor.getString(1)!!,
      event_id = cursor.getString(2)!!,
      room_id = cursor.getString(3)!!,
      chunk_id = cursor.getLong(4),
      ts = cursor.getLong(5)!!,
      root_event_db_id = cursor.getLong(6),
      sender_name = cursor.getString(7),
      is_unique_display_name = cursor.getBoolean(8),
      sender_avatar = cursor.getString(9),
      sender_membership_event_id = cursor.getString(10),
      owned_by_thread_chunk = cursor.getBoolean(11)!!
    )
  }

  public fun clearSenderInfoByMembershipEvent(eventId: String) {
    // The same id matches two kinds of rows: those whose sender membership points at it, and the
    // membership event's own row.
    driver.execute(776493444, """
    |UPDATE timeline_event
    |SET sender_name = NULL, sender_avatar = NULL
    |WHERE sender_membership_event_id = ? OR event_id = ?
    """.trimMargin(), 2) {
            // The same event id is bound to both placeholders.
            bindString(0, eventId)
            bindString(1, eventId)
          }
    notifyQueries(776493444, { emit -> emit("timeline_event") })
  }

  /**
   * A null chunkDbId binds NULL, and chunk_id = NULL never matches, so the count is 0.
   */
  public fun countByChunk(chunkDbId: Long?): Query<Long> = CountByChunkQuery(chunkDbId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The bound is inclusive: with ts = 100, an event at ts 100 is counted.
   */
  public fun countByChunkFrom(
    chunkDbId: Long?,
    ts: Long,
  ): Query<Long> = CountByChunkFromQuery(chunkDbId, ts) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The bound is exclusive, unlike countByChunkFrom: with ts = 100, an event at ts 100 is not
   * counted. Rows must also belong to roomId.
   */
  public fun countUnreadInChunkAfterTs(
    chunkDbId: Long?,
    ts: Long,
    roomId: String,
  ): Query<Long> = CountUnreadInChunkAfterTsQuery(chunkDbId, ts, roomId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A null chunkId deletes nothing, since chunk_id = NULL matches no row. Use a separate IS NULL
   * query for rows without a chunk.
   */
  public fun deleteByChunk(chunkId: Long?) {
    driver.execute(-1578201083, """DELETE FROM timeline_event WHERE chunk_id = ?""", 1) {
            bindLong(0, chunkId)
          }
    notifyQueries(-1578201083, { emit -> emit("timeline_event") })
  }

  public fun deleteById(id: Long) {
    driver.execute(861414661, """DELETE FROM timeline_event WHERE id = ?""", 1) {
            bindLong(0, id)
          }
    notifyQueries(861414661, { emit -> emit("timeline_event") })
  }

  public fun deleteByRoom(room_id: String) {
    driver.execute(-624512937, """DELETE FROM timeline_event WHERE room_id = ?""", 1) {
            bindString(0, room_id)
          }
    notifyQueries(-624512937, { emit -> emit("timeline_event") })
  }

  public fun deleteInChunkExcept(chunkId: Long?, keepEventIds: Collection<String>) {
    // One placeholder per kept event id, bound after the chunk id
    val keepEventIdsIndexes = createArguments(count = keepEventIds.size)
    // The identifier is null because the SQL text changes with the number of kept ids, so one
    // cached statement cannot serve every call. Two kept ids give 3 parameters: the chunk at index
    // 0 and the ids at indexes 1 and 2.
    driver.execute(null, """DELETE FROM timeline_event WHERE chunk_id = ? AND event_id NOT IN $keepEventIdsIndexes""", 1 + keepEventIds.size) {
            bindLong(0, chunkId)
            keepEventIds.forEachIndexed { index, keepEventId ->
              bindString(index + 1, keepEventId)
            }
    }
    // Listeners are keyed by table name, so queries on timeline_event re-run even though the
    // statement itself was not given this identifier.
    notifyQueries(-1530911710, { emit -> emit("timeline_event") })
  }

  public fun deleteSendingByRoomAndEventId(room_id: String, event_id: String) {
    driver.execute(-661968653, """DELETE FROM timeline_event WHERE room_id = ? AND event_id = ?""", 2) {
            bindString(0, room_id)
            bindString(1, event_id)
          }
    notifyQueries(-661968653, { emit -> emit("timeline_event") })
  }

  private inner class CountByChunkQuery<out T : Any>(
    public val chunkDbId: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on timeline_event so every notifyQueries call in this class re-runs the count.
     */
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

  private inner class CountByChunkFromQuery<out T : Any>(
    public val chunkDbId: Long?,
    public val ts: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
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

  private inner class CountUnreadInChunkAfterTsQuery<out T : Any>(
    public val chunkDbId: Long?,
    public val ts: Long,
    public val roomId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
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

  private inner class SelectRootThreadsForRoomQuery<out T : Any>(
    public val room_id: String,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to both tables because the result depends on event.is_root_thread, so a change to
     * the event table alone must also re-emit.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("timeline_event", "event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("timeline_event", "event", listener = listener)
    }

    /**
     * The inner join drops rows whose root_event_db_id is NULL or has no matching event row.
     * owned_by_thread_chunk = 0 keeps only rows not owned by a thread chunk.
     */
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

  private inner class SelectSendingByRoomQuery<out T : Any>(
    public val room_id: String,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("timeline_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("timeline_event", listener = listener)
    }

    /**
     * IS NULL is required here, because chunk_id = NULL never matches. Rows come back in ascending
     * id order.
     */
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
}
