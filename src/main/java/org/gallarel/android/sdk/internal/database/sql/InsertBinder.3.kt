package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Positions 0 to 11 follow the insert's column order; id is not bound. Null strings bind as SQL
 * NULL.
 */
internal class InsertBinder(
  private val push_key: String,
  private val kind: String?,
  private val app_id: String,
  private val app_display_name: String?,
  private val device_display_name: String?,
  private val profile_tag: String?,
  private val lang: String?,
  private val data_url: String?,
  private val data_format: String?,
  private val enabled: Long,
  private val device_id: String?,
  private val state_str: String
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, push_key)
    statement.bindString(1, kind)
    statement.bindString(2, app_id)
    statement.bindString(3, app_display_name)
    statement.bindString(4, device_display_name)
    statement.bindString(5, profile_tag)
    statement.bindString(6, lang)
    statement.bindString(7, data_url)
    statement.bindString(8, data_format)
    statement.bindLong(9, enabled)
    statement.bindString(10, device_id)
    statement.bindString(11, state_str)
  }
}
