/*
 * Reads and writes the current_state_event table through SQLDelight. Each row is keyed by room_id,
 * type and state_key and holds an event_id and an optional root_event_id. Each select method wraps
 * its arguments in a nested Query subclass, which runs the SQL only when executed and maps each
 * cursor row through a caller-supplied mapper; the overloads without a mapper build
 * Current_state_event values. Write methods call the driver directly and then notifyQueries with
 * the table name. That wakes every listener the Query classes registered under the same name, so
 * live queries re-run after any upsert or delete.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CurrentStateEventQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Every nested Query gets its driver through this object rather than holding the driver itself.
   */
  private val queries = RoomQueries(driver, 3)
  /**
   * Columns are read by position 0 to 4, in the order of the SELECT in SelectByRoomQuery. The !!
   * means a NULL in any of the first four columns throws, while root_event_id is passed on as
   * nullable.
   */
  public fun <T : Any> selectByRoom(room_id: String, mapper: (
    room_id: String,
    type: String,
    state_key: String,
    event_id: String,
    root_event_id: String?
  ) -> T): Query<T> = SelectByRoomQuery(queries, room_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  /**
   * Inside the lambda, room_id_ is the row's column value, not the room_id argument it would
   * otherwise shadow.
   */
  public fun selectByRoom(room_id: String): Query<Current_state_event> = selectByRoom(room_id) {
      room_id_, type, state_key, event_id, root_event_id ->
    Current_state_event(
      room_id_,
      type,
      state_key,
      event_id,
      root_event_id
    )
  }

  public fun <T : Any> selectByRoomAndType(
    room_id: String,
    type: String,
    mapper: (
      room_id: String,
      type: String,
      state_key: String,
      event_id: String,
      root_event_id: String?
    ) -> T,
  ): Query<T> = SelectByRoomAndTypeQuery(queries, room_id, type) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  public fun selectByRoomAndType(room_id: String, type: String): Query<Current_state_event> =
      selectByRoomAndType(room_id, type) { room_id_, type_, state_key, event_id, root_event_id ->
    Current_state_event(
      room_id_,
      type_,
      state_key,
      event_id,
      root_event_id
    )
  }

  /**
   * Only state_key and event_id are selected, so the mapper receives two columns. The type filter
   * is fixed inside the query class, so callers pass only a room.
   */
  public fun <T : Any> selectEventIdsByRoomAndType(room_id: String, mapper: (
    state_key: String,
    event_id: String
  ) -> T): Query<T> = SelectEventIdsByRoomAndTypeQuery(queries, room_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  /**
   * Filters on all three key columns, bound in the order room_id, type, state_key.
   */
  public fun <T : Any> selectOne(
    room_id: String,
    type: String,
    state_key: String,
    mapper: (
      room_id: String,
      type: String,
      state_key: String,
      event_id: String,
      root_event_id: String?
    ) -> T,
  ): Query<T> = SelectOneQuery(queries, room_id, type, state_key) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  public fun selectOne(
    room_id: String,
    type: String,
    state_key: String,
  ): Query<Current_state_event> = selectOne(room_id, type, state_key) { room_id_, type_,
      state_key_, event_id, root_event_id ->
    Current_state_event(
      room_id_,
      type_,
      state_key_,
      event_id,
      root_event_id
    )
  }

  public fun upsert(
    room_id: String,
    type: String,
    state_key: String,
    event_id: String,
    root_event_id: String?,
  ) {
    // The same number is passed to notifyQueries below. OR REPLACE makes SQLite delete any row
    // that conflicts on a uniqueness constraint before inserting, so repeating an upsert
    // overwrites rather than fails.
    driver.execute(-339071292, """
        |INSERT OR REPLACE INTO current_state_event(
        |    room_id,
        |    type,
        |    state_key,
        |    event_id,
        |    root_event_id
        |) VALUES (
        |    ?, ?, ?, ?, ?
        |)
        """.trimMargin(), 5) {
          bindString(0, room_id)
          bindString(1, type)
          bindString(2, state_key)
          bindString(3, event_id)
          // A null root_event_id is bound as SQL NULL, which the selects read back as null at
          // index 4.
          bindString(4, root_event_id)
        }
    // This is what makes the Query objects re-run. The emitted name must match the
    // "current_state_event" string they register listeners under.
    notifyQueries(-339071292) { emit ->
      emit("current_state_event")
    }
  }

  public fun deleteOne(
    room_id: String,
    type: String,
    state_key: String,
  ) {
    // Deletes at most the rows matching all three keys. Listeners are notified whether or not any
    // row matched.
    driver.execute(-884479863, """
        |DELETE FROM
        |    current_state_event
        |WHERE
        |    room_id = ? AND type = ? AND state_key = ?
        """.trimMargin(), 3) {
          bindString(0, room_id)
          bindString(1, type)
          bindString(2, state_key)
        }
    notifyQueries(-884479863) { emit ->
      emit("current_state_event")
    }
  }

  public fun deleteByRoom(room_id: String) {
    // Removes every row for the room. The result of execute is not checked, so listeners are
    // notified even when nothing was deleted.
    driver.execute(61695719, """
        |DELETE FROM
        |    current_state_event
        |WHERE
        |    room_id = ?
        """.trimMargin(), 1) {
          bindString(0, room_id)
        }
    notifyQueries(61695719) { emit ->
      emit("current_state_event")
    }
  }

  /**
   * Nothing reaches the database until execute is called. At that point room_id is bound as the
   * only parameter.
   */
  class SelectByRoomQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    /**
     * Any write method in this class that emits "current_state_event" triggers this listener.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("current_state_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("current_state_event", listener = listener)
    }

    /**
     * The column order in this SELECT fixes the indices 0 to 4 that the outer mapper reads.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1240007292,
    "SELECT current_state_event.room_id, current_state_event.type, current_state_event.state_key, current_state_event.event_id, current_state_event.root_event_id FROM current_state_event WHERE room_id = ?",
    mapper, 1) {
      bindString(0, room_id)
    }

    override fun toString(): String = "CurrentStateEvent.sq:selectByRoom"
  }

  class SelectByRoomAndTypeQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    public val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("current_state_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("current_state_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1575124233,
    "SELECT current_state_event.room_id, current_state_event.type, current_state_event.state_key, current_state_event.event_id, current_state_event.root_event_id FROM current_state_event WHERE room_id = ? AND type = ?",
    mapper, 2) {
      bindString(0, room_id)
      bindString(1, type)
    }

    override fun toString(): String = "CurrentStateEvent.sq:selectByRoomAndType"
  }

  /**
   * The outer method passes only room_id; the type parameter is supplied by the field below.
   */
  class SelectEventIdsByRoomAndTypeQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    // Only membership state events are looked up by this query.
    public val type: String = "m.room.member"

    override fun addListener(listener: Listener) {
      driver.addListener("current_state_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("current_state_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1956368852,
    "SELECT state_key, event_id FROM current_state_event WHERE room_id = ? AND type = ?",
    mapper, 2) {
      // For room_id "r1", the bound values give WHERE room_id = 'r1' AND type = 'm.room.member'.
      bindString(0, room_id)
      bindString(1, type)
    }

    override fun toString(): String = "CurrentStateEvent.sq:selectEventIdsByRoomAndType"
  }

  /**
   * Holds all three key values and binds them, at execute time, to the three placeholders.
   */
  class SelectOneQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    public val type: String,
    public val state_key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("current_state_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("current_state_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1219294205,
    "SELECT current_state_event.room_id, current_state_event.type, current_state_event.state_key, current_state_event.event_id, current_state_event.root_event_id FROM current_state_event WHERE room_id = ? AND type = ? AND state_key = ?",
    mapper, 3) {
      // The binding order must follow the WHERE clause; swapping any two of these would compare
      // the values against the wrong columns.
      bindString(0, room_id)
      bindString(1, type)
      bindString(2, state_key)
    }

    override fun toString(): String = "CurrentStateEvent.sq:selectOne"
  }
}
