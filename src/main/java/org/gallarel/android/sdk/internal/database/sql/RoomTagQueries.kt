/*
 * Wraps SQL access to the room_tag table over a SqlDriver: inserting a tag row, deleting every row
 * for a room, and reading rows by room or room ids by tag name. Writes run driver.execute with a
 * binder object that fills the ? placeholders in column order, then call notifyQueries emitting
 * "room_tag". The read queries register their listeners under that same table key, so any live
 * Query built here is told to re-run after each write. Reads are lazy Query objects whose execute
 * binds the parameter and hands each cursor row to a mapper.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

public class RoomTagQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun upsert(
    room_id: String,
    tag_name: String,
    tag_order: Double?,
  ): Unit {
    // The identifier evaluates to 3 when tag_order is null and to 2 otherwise, and notifyQueries
    // below repeats the same expression so both calls use the same value.
    driver.execute(2 + (if (tag_order == null) 1 else 0), """
        |INSERT INTO room_tag (room_id, tag_name, tag_order)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3, UpsertBinder(room_id, tag_name, tag_order))
    notifyQueries(2 + (if (tag_order == null) 1 else 0)) { emit ->
      emit("room_tag")
    }
  }

  /**
   * Removes all tags of the room in one statement, then notifies listeners on room_tag.
   */
  public fun deleteByRoom(room_id: String): Unit {
    driver.execute(38, "DELETE FROM room_tag WHERE room_id = ?", 1, DeleteByRoomBinder(room_id))
    notifyQueries(38) { emit ->
      emit("room_tag")
    }
  }

  /**
   * Columns are read by position 0 to 2, and the !! on room_id and tag_name throws if either comes
   * back null, while tag_order stays a nullable Double.
   */
  public fun <T : Any> selectByRoom(room_id: String, mapper: (
    room_id: String,
    tag_name: String,
    tag_order: Double?,
  ) -> T): Query<T> = SelectByRoomQuery(room_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getDouble(2)
    )
  }

  /**
   * Builds Room_tag rows by passing its constructor as the positional mapper.
   */
  public fun selectByRoom(room_id: String): Query<Room_tag> = selectByRoom(room_id) { room_id_,
      tag_name, tag_order ->
    Room_tag(
      room_id_,
      tag_name,
      tag_order
    )
  }

  /**
   * Reads only column 0 of each row and asserts it non-null.
   */
  public fun selectRoomIdsByTag(tag_name: String): Query<String> = SelectRoomIdsByTagQuery(driver, tag_name)
      { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Inner class, so it uses the enclosing driver for listeners and execution.
   */
  private inner class SelectByRoomQuery<out T : Any>(
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("room_tag", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("room_tag", listener = listener)
    }

    /**
     * The trailing 1 is the parameter count, matching the single placeholder bound to room_id at
     * index 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1948832406,
        """SELECT room_tag.room_id, room_tag.tag_name, room_tag.tag_order FROM room_tag WHERE room_id = ?""",
        mapper, 1) {
      bindString(0, room_id)
    }

    override fun toString(): String = "RoomTag.sq:selectByRoom"
  }

  // Nested with its driver, so RoomQueries (roomTagQueries) runs the same query.
  class SelectRoomIdsByTagQuery<out T : Any>(
    private val driver: SqlDriver,
    public val tag_name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("room_tag", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("room_tag", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1268696745,
        """SELECT room_id FROM room_tag WHERE tag_name = ?""", mapper, 1) {
      bindString(0, tag_name)
    }

    override fun toString(): String = "RoomTag.sq:selectRoomIdsByTag"
  }

  /**
   * Indices 0, 1 and 2 follow the VALUES placeholder order, and a null tag_order is passed through
   * to bindDouble as is.
   */
  private inner class UpsertBinder(
    private val room_id: String,
    private val tag_name: String,
    private val tag_order: Double?,
  ) : (SqlPreparedStatement) -> Unit {
    override fun invoke(it: SqlPreparedStatement) {
      it.bindString(0, room_id)
      it.bindString(1, tag_name)
      it.bindDouble(2, tag_order)
    }
  }

  private inner class DeleteByRoomBinder(
    private val `value`: String,
  ) : (SqlPreparedStatement) -> Unit {
    override fun invoke(it: SqlPreparedStatement) {
      it.bindString(0, value)
    }
  }
}
