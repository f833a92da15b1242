/*
 * Binds a nullable requested index at parameter index 0 and a request id at index 1, so the
 * statement's placeholders must come in that order.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class OkrUpdateRequiredIndexBinder(
  private val requested_index: Long?,
  private val request_id: String,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindLong(0, requested_index)
    statement.bindString(1, request_id)
  }
}
