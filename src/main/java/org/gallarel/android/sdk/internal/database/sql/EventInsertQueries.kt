/*
 * Stores rows of the event_insert table through SQLDelight and reads them back as live queries.
 * Each select has a generic form that maps the five columns by position through a caller lambda,
 * and an overload that builds Event_insert from them. The insert, update and delete methods each
 * run one statement on the driver and then notify the "event_insert" table. That notification
 * makes queries with listeners on that table re-run. Processable rows are those with
 * can_be_processed equal to 1, with LOCAL_ECHO rows ordered first.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class EventInsertQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The nested query classes reach the driver through this object rather than through the outer
   * class.
   */
  private val queries = RoomQueries(driver, 6)
  /**
   * Columns are read by index in the order of the SELECT list, and each getter is asserted
   * non-null with !!, so a NULL in any column throws while mapping.
   */
  public fun <T : Any> selectByEventId(event_id: String, mapper: (
    id: Long,
    event_id: String,
    event_type: String,
    can_be_processed: Long,
    insert_type_str: String,
  ) -> T): Query<T> = SelectByEventIdQuery(queries, event_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!
    )
  }

  public fun selectByEventId(event_id: String): Query<Event_insert> = selectByEventId(event_id) { id, event_id_, event_type, can_be_processed, insert_type_str ->
    Event_insert(
      id,
      event_id_,
      event_type,
      can_be_processed,
      insert_type_str
    )
  }

  /**
   * In SQLite the comparison insert_type_str = 'LOCAL_ECHO' yields 1 or 0. DESC therefore puts
   * LOCAL_ECHO rows first, and id breaks ties in ascending order. For example, ids 1 (other), 2
   * (LOCAL_ECHO) and 3 (other) come back as 2, 1, 3.
   */
  public fun <T : Any> selectProcessable(mapper: (
    id: Long,
    event_id: String,
    event_type: String,
    can_be_processed: Long,
    insert_type_str: String,
  ) -> T): Query<T> = Query(1557550083, arrayOf("event_insert"), driver, "EventInsert.sq",
      "selectProcessable", "SELECT event_insert.id, event_insert.event_id, event_insert.event_type, event_insert.can_be_processed, event_insert.insert_type_str FROM event_insert WHERE can_be_processed = 1\nORDER BY insert_type_str = 'LOCAL_ECHO' DESC, id") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!
    )
  }

  public fun selectProcessable(): Query<Event_insert> = selectProcessable { id, event_id, event_type, can_be_processed, insert_type_str ->
    Event_insert(
      id,
      event_id,
      event_type,
      can_be_processed,
      insert_type_str
    )
  }

  /**
   * Uses the same filter and order as selectProcessable, capped at value rows. SQLite returns
   * nothing for a limit of 0 and treats a negative limit as no cap.
   */
  public fun <T : Any> selectProcessableLimited(value: Long, mapper: (
    id: Long,
    event_id: String,
    event_type: String,
    can_be_processed: Long,
    insert_type_str: String,
  ) -> T): Query<T> = SelectProcessableLimitedQuery(queries, value) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!
    )
  }

  public fun selectProcessableLimited(value: Long): Query<Event_insert> = selectProcessableLimited(value) { id, event_id, event_type, can_be_processed, insert_type_str ->
    Event_insert(
      id,
      event_id,
      event_type,
      can_be_processed,
      insert_type_str
    )
  }

  /**
   * With INSERT OR REPLACE, a new row that breaks a uniqueness constraint of the table makes
   * SQLite delete the conflicting row and insert this one instead of failing.
   */
  public fun insert(
    event_id: String,
    event_type: String,
    can_be_processed: Long,
    insert_type_str: String,
  ) {
    driver.execute(-1379412056, """
        |INSERT OR REPLACE INTO event_insert(
        |  event_id, event_type, can_be_processed, insert_type_str
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          // Binder positions are zero-based, while the count passed above, 4, matches the number
          // of placeholders.
          bindString(0, event_id)
          bindString(1, event_type)
          bindLong(2, can_be_processed)
          bindString(3, insert_type_str)
        }
    // Notifying the table after the write lets every listener on "event_insert", such as live
    // processable queries, re-run and see the change.
    notifyQueries(-1379412056) { emit ->
      emit("event_insert")
    }
  }

  /**
   * Updates every row with that event_id. If none match, nothing changes, but listeners are still
   * notified. Any value other than 1 drops the rows from the processable selects.
   */
  public fun setCanBeProcessed(can_be_processed: Long, event_id: String) {
    driver.execute(1207804333, """
        |UPDATE event_insert
        |SET can_be_processed = ?
        |WHERE event_id = ?
        """.trimMargin(), 2) {
          bindLong(0, can_be_processed)
          bindString(1, event_id)
        }
    notifyQueries(1207804333) { emit ->
      emit("event_insert")
    }
  }

  /**
   * Removes all rows with that event_id, does nothing if none match, and still notifies listeners
   * on event_insert.
   */
  public fun deleteByEventId(event_id: String) {
    driver.execute(-366145249, """
        |DELETE FROM event_insert
        |WHERE event_id = ?
        """.trimMargin(), 1) {
          bindString(0, event_id)
        }
    notifyQueries(-366145249) { emit ->
      emit("event_insert")
    }
  }

  /**
   * Listeners attach to the "event_insert" table on the driver, so any of the writes above makes
   * this query re-execute.
   */
  class SelectByEventIdQuery<out T : Any>(
    private val queries: RoomQueries,
    public val event_id: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("event_insert", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event_insert", listener = listener)
    }

    /**
     * event_id is bound on each execution, so every run reads the current rows for that id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(132845940, """
    |SELECT event_insert.id, event_insert.event_id, event_insert.event_type, event_insert.can_be_processed, event_insert.insert_type_str FROM event_insert WHERE event_id = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_id)
    }

    override fun toString(): String = "EventInsert.sq:selectByEventId"
  }

  class SelectProcessableLimitedQuery<out T : Any>(
    private val queries: RoomQueries,
    // Batches of 200 unless given: EventInsertLiveObserver keeps reading while a full batch comes back.
    public val value: Long = 200,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("event_insert", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event_insert", listener = listener)
    }

    /**
     * value is bound to LIMIT on each execution, so each run returns at most that many rows from
     * the head of the ordering.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1253134665, """
    |SELECT event_insert.id, event_insert.event_id, event_insert.event_type, event_insert.can_be_processed, event_insert.insert_type_str FROM event_insert WHERE can_be_processed = 1
    |ORDER BY insert_type_str = 'LOCAL_ECHO' DESC, id
    |LIMIT ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, value)
    }

    override fun toString(): String = "EventInsert.sq:selectProcessableLimited"
  }
}
