/*
 * Puts one push key into the first parameter slot, index 0, of a prepared statement as a string.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class DeleteByPushKeyBinder(
  private val push_key: String
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, push_key)
  }
}
