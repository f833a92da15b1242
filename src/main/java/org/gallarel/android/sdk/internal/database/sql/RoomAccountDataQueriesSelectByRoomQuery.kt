/*
 * Selects all account data rows of one room. A separate binder fills the room id from room_id, and
 * listeners are tied to the room_account_data table.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class RoomAccountDataQueriesSelectByRoomQuery(
  private val queries: RoomQueries,
  public val room_id: String,
  mapper: (SqlCursor) -> Any,
) : Query<Any>(mapper) {
  /**
   * Because listeners register on the table name, any write that emits room_account_data, such as
   * the upsert, makes this query refresh.
   */
  public override fun addListener(listener: Query.Listener): Unit {
    queries.driver.addListener("room_account_data", listener = listener)
  }

  public override fun removeListener(listener: Query.Listener): Unit {
    queries.driver.removeListener("room_account_data", listener = listener)
  }

  public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      queries.driver.executeQuery(identifier = null,
      sql =
      "SELECT room_account_data.room_id, room_account_data.type, room_account_data.content_str FROM room_account_data WHERE room_id = ?", mapper,
      1, RoomAccountDataQueriesSelectByRoomQueryExecute1(this))

  public override fun toString(): String = "RoomAccountData.sq:selectByRoom"
}
