/*
 * Reads and writes rows of the draft table through a SQLDelight driver. selectByRoom builds a
 * deferred query for one room's rows, ordered by draft_order, and maps each row by column
 * position. deleteByRoom and insert run their statements and then notify listeners registered
 * under the "draft" table name, so live selectByRoom queries re-run.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DraftQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index 0 to 5 in the SELECT's column order, and each one is asserted
   * non-null with !!, so a null in any column throws.
   */
  public fun <T : Any> selectByRoom(room_id: String, mapper: (
    id: Long,
    room_id: String,
    draft_order: Long,
    content: String,
    draft_mode: String,
    linked_event_id: String,
  ) -> T): Query<T> = SelectByRoomQuery(room_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun selectByRoom(room_id: String): Query<Draft> = selectByRoom(room_id) { id, room_id_, draft_order, content, draft_mode, linked_event_id ->
    Draft(
      id,
      draft_order,
      room_id_,
      content,
      draft_mode,
      linked_event_id
    )
  }

  public fun deleteByRoom(room_id: String) {
    // The same integer identifies this statement to the driver and to notifyQueries.
    driver.execute(300_032_725, """DELETE FROM draft WHERE room_id = ?""", 1) {
      bindString(0, room_id)
    }
    notifyQueries(300_032_725) { emit ->
      emit("draft")
    }
  }

  public fun insert(
    room_id: String,
    draft_order: Long,
    content: String,
    draft_mode: String,
    linked_event_id: String,
  ) {
    // With OR IGNORE, a row that breaks a table constraint is skipped without an error.
    driver.execute(300_032_726, """
        |INSERT OR IGNORE INTO draft(room_id, draft_order, content, draft_mode, linked_event_id) VALUES (?, ?, ?, ?, ?)
        """.`trimMargin`(), 5) {
      bindString(0, room_id)
      bindLong(1, draft_order)
      bindString(2, content)
      bindString(3, draft_mode)
      bindString(4, linked_event_id)
    }
    notifyQueries(300_032_726) { emit ->
      emit("draft")
    }
  }

  private inner class SelectByRoomQuery<out T : Any>(
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, which matches the "draft" key that deleteByRoom and
     * insert emit.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("draft", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("draft", listener = listener)
    }

    /**
     * The SQL runs only when the query is executed, with room_id bound to the single placeholder
     * at index 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-693_286_451,
        "SELECT draft.id, draft.room_id, draft.draft_order, draft.content, draft.draft_mode, draft.linked_event_id FROM draft WHERE room_id = ? ORDER BY draft_order",
        mapper, 1) {
      bindString(0, room_id)
    }

    override fun toString(): String = "Draft.sq:selectByRoom"
  }
}
