/*
 * Binds the captured three_pid to the first parameter of the given prepared statement when
 * invoked.
 */
package org.gallarel.android.sdk.internal.session.identity.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class IdentityPendingBindingQueriesDeleteByThreePid1(
  private val three_pid: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, three_pid)
  }
}
