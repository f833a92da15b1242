/*
 * Binds one request state string at parameter index 0 of a prepared statement when invoked on it.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class OkrDeleteByStateBinder(
  private val request_state_str: String,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindString(0, request_state_str)
  }
}
