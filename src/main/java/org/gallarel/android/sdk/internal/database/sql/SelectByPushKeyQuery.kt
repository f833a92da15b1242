/*
 * Runs an observable lookup of pusher rows whose push_key equals one stored key. Listeners
 * register on the driver under "pusher", the same name every emit lambda reports after a write, so
 * writes can trigger re-queries. Each execute binds push_key through
 * SelectByPushKeyQueryExecuteLambda.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

public class SelectByPushKeyQuery(
  private val queries: RoomQueries,
  public val push_key: String,
  mapper: (SqlCursor) -> Any
) : Query<Any>(mapper) {
  public override fun addListener(listener: Listener) {
    queries.driver.addListener("pusher", listener = listener)
  }

  public override fun removeListener(listener: Listener) {
    queries.driver.removeListener("pusher", listener = listener)
  }

  /**
   * The cast requires a FrameworkSqliteDriver and throws ClassCastException for any other driver;
   * the SELECT's column order fixes mapper indexes 0 to 12.
   */
  public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      (queries.driver as FrameworkSqliteDriver).executeQuery(
      "SELECT pusher.id, pusher.push_key, pusher.kind, pusher.app_id, pusher.app_display_name, pusher.device_display_name, pusher.profile_tag, pusher.lang, pusher.data_url, pusher.data_format, pusher.enabled, pusher.device_id, pusher.state_str FROM pusher WHERE push_key = ?",
      mapper, SelectByPushKeyQueryExecuteLambda(this))

  public override fun toString(): String = "Pusher.sq:selectByPushKey"
}
