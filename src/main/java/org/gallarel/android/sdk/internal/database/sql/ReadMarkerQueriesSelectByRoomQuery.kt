/*
 * Selects every read marker row for one room id. A separate binder fills the single placeholder
 * from room_id, and the query re-runs when the read_marker table changes.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class ReadMarkerQueriesSelectByRoomQuery(
  private val queries: RoomQueries,
  public val room_id: String,
  mapper: (SqlCursor) -> Any,
) : Query<Any>(mapper) {
  /**
   * Listeners are tied to the read_marker table name, so any write that emits that name, such as
   * the upsert, notifies this query.
   */
  public override fun addListener(listener: Query.Listener): Unit {
    queries.driver.addListener("read_marker", listener = listener)
  }

  public override fun removeListener(listener: Query.Listener): Unit {
    queries.driver.removeListener("read_marker", listener = listener)
  }

  public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      queries.driver.executeQuery(identifier = null,
      sql =
      "SELECT read_marker.room_id, read_marker.event_id FROM read_marker WHERE room_id = ?", mapper,
      1, ReadMarkerQueriesSelectByRoomQueryExecute1(this))

  public override fun toString(): String = "ReadMarker.sq:selectByRoom"
}
