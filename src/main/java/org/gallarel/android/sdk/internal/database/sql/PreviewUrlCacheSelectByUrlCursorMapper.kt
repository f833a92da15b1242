/*
 * Reads the nine preview_url_cache columns from a cursor row by position and hands them to the
 * supplied mapper, which produces a caller-chosen value T.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class PreviewUrlCacheSelectByUrlCursorMapper<T : Any>(
  private val mapper: (
    url: String,
    url_from_server: String?,
    site_name: String?,
    title: String?,
    description: String?,
    mxc_url: String?,
    image_width: Long?,
    image_height: Long?,
    last_updated_timestamp: Long,
  ) -> T,
) : (SqlCursor) -> T {
  /**
   * Only url and last_updated_timestamp are non-null asserted, so a NULL in either of them throws.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)!!,
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3),
    cursor.getString(4),
    cursor.getString(5),
    cursor.getLong(6),
    cursor.getLong(7),
    cursor.getLong(8)!!
  )
}
