/*
 * Looks up the preview_url_cache row for one url through the driver held by RoomQueries. Listeners
 * are registered under the table name, so any write that emits preview_url_cache notifies them
 * again.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class `PreviewUrlCacheQueries$SelectByUrlQuery`<out T : Any>(
  private val queries: RoomQueries,
  public val url: String,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Listener) {
    queries.driver.addListener("preview_url_cache", listener = listener)
  }

  override fun removeListener(listener: Listener) {
    queries.driver.removeListener("preview_url_cache", listener = listener)
  }

  /**
   * This runs with a null identifier and one bind parameter. The cursor yields the nine columns in
   * the order that PreviewUrlCacheSelectByUrlCursorMapper reads them.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      queries.driver.executeQuery(null, "SELECT preview_url_cache.url, preview_url_cache.url_from_server, preview_url_cache.site_name, preview_url_cache.title, preview_url_cache.description, preview_url_cache.mxc_url, preview_url_cache.image_width, preview_url_cache.image_height, preview_url_cache.last_updated_timestamp FROM preview_url_cache WHERE url = ?", mapper, 1) {
    // Index 0 fills the single ? placeholder with the url.
    bindString(0, url)
  }

  override fun toString(): String = "PreviewUrlCache.sq:selectByUrl"
}
