/*
 * Binds api_url and ui_url to the two placeholders of an upsert statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

/** Query function lambda used internally by [WellknownIntegrationManagerConfigQueries.upsert]. */
internal class WellknownIntegrationManagerConfigQueriesUpsert1(
        private val api_url: String,
        private val ui_url: String,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * api_url goes to position 0 and ui_url to position 1, so the statement's placeholders must list
   * those columns in that order.
   */
  override fun invoke(execute: SqlPreparedStatement) {
    (execute as FrameworkProgramBinder).apply {
      bindString(0, api_url)
      bindString(1, ui_url)
    }
  }
}
