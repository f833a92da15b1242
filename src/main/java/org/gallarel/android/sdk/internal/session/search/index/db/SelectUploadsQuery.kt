/*
 * Pages backward, newest first, through one room's indexed events whose msgtype holds a media
 * token, using a keyset cursor made of timestamp and event id. execute sends the SQL and six bound
 * values to the framework driver. The caller's mapper turns each row of event id, timestamp and
 * JSON into T. Listeners are registered on indexed_event only.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

internal class SelectUploadsQuery<out T : Any>(
  internal val queries: EventIndexQueries,
  internal val roomId: String,
  internal val beforeTs: Long,
  internal val beforeId: String,
  internal val floorTs: Long,
  internal val limit: Long,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  public override fun addListener(listener: Listener): Unit {
    (queries.driver as FrameworkSqliteDriver).addListener(*arrayOf("indexed_event"), listener = listener)
  }

  public override fun removeListener(listener: Listener): Unit {
    (queries.driver as FrameworkSqliteDriver).removeListener(*arrayOf("indexed_event"), listener = listener)
  }

  // msgtype is padded with spaces so each LIKE matches a whole space-separated type token.
  public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      (queries.driver as FrameworkSqliteDriver).executeQuery(
      """
      |SELECT event_id, origin_server_ts, event_json FROM indexed_event
      |WHERE room_id = ?
      |  AND (origin_server_ts < ? OR (origin_server_ts = ? AND event_id < ?))
      |  AND origin_server_ts >= ?
      |  AND msgtype IS NOT NULL
      |  AND (' ' || msgtype || ' ' LIKE '% m.image %'
      |    OR ' ' || msgtype || ' ' LIKE '% m.video %'
      |    OR ' ' || msgtype || ' ' LIKE '% m.audio %'
      |    OR ' ' || msgtype || ' ' LIKE '% m.file %'
      |    OR ' ' || msgtype || ' ' LIKE '% m.sticker %')
      |ORDER BY origin_server_ts DESC, event_id DESC
      |LIMIT ?
      """.trimMargin(), mapper) {
        val driverṪyped = this as FrameworkProgramBinder
        driverṪyped.bindString(0, roomId)
        
        // beforeTs fills two placeholders, so a row qualifies if it is strictly older, or has the
        // same timestamp and a smaller event id. For example, with a cursor of (1000, $b), a row
        // at 1000 with $a is returned and a row at 1000 with $c is not.
        driverṪyped.bindLong(1, beforeTs)
        
        driverṪyped.bindLong(2, beforeTs)
        
        driverṪyped.bindString(3, beforeId)
        
        // floorTs is an inclusive lower bound, so rows at exactly floorTs are returned.
        driverṪyped.bindLong(4, floorTs)
        
        // The last row of a page carries the timestamp and id that continue the keyset as the next
        // beforeTs and beforeId. The ordering matches the cursor test, so pages have no gaps or
        // repeats.
        driverṪyped.bindLong(5, limit)
      }

  public override fun toString(): String = "EventIndex.sq:selectUploads"
}
