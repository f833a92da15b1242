/*
 * Binds one request id at parameter index 0 of a prepared statement when invoked as a function on
 * it.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class KrrDeleteByRequestIdBinder(
  private val request_id: String,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindString(0, request_id)
  }
}
