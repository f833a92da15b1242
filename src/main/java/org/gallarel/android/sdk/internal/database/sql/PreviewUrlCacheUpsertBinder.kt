/*
 * Binds the nine preview URL values to a prepared statement at indexes 0 to 8, in the same order
 * that the select-by-url cursor mapper reads the columns back.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class PreviewUrlCacheUpsertBinder(
  private val url: String,
  private val url_from_server: String?,
  private val site_name: String?,
  private val title: String?,
  private val description: String?,
  private val mxc_url: String?,
  private val image_width: Long?,
  private val image_height: Long?,
  private val last_updated_timestamp: Long,
) : (SqlPreparedStatement) -> Unit {
  /**
   * Nullable fields bind as SQL NULL when they are null, while url and last_updated_timestamp are
   * non-null by type.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, url)
    statement.bindString(1, url_from_server)
    statement.bindString(2, site_name)
    statement.bindString(3, title)
    statement.bindString(4, description)
    statement.bindString(5, mxc_url)
    statement.bindLong(6, image_width)
    statement.bindLong(7, image_height)
    statement.bindLong(8, last_updated_timestamp)
  }
}
