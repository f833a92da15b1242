/*
 * Binds the new state string into parameter 0 and the push key into parameter 1, so the
 * statement's placeholders must appear in that order.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpdateStateByPushKeyBinder(
  private val state_str: String,
  private val push_key: String
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, state_str)
    statement.bindString(1, push_key)
  }
}
