/*
 * Binds a request state at parameter index 0 and a request id at index 1; the statement's
 * placeholders must take them in that order.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class OkrUpdateStateBinder(
  private val request_state_str: String,
  private val request_id: String,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindString(0, request_state_str)
    statement.bindString(1, request_id)
  }
}
