/*
 * Binds four captured values to parameters 0 to 3 in the order three_pid, client_secret,
 * send_attempt, sid. send_attempt uses bindLong and the rest use bindString. The order must match
 * the placeholders.
 */
package org.gallarel.android.sdk.internal.session.identity.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class IdentityPendingBindingQueriesUpsert1(
  private val three_pid: String,
  private val client_secret: String,
  private val send_attempt: Long,
  private val sid: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, three_pid)
    statement.bindString(1, client_secret)
    statement.bindLong(2, send_attempt)
    statement.bindString(3, sid)
  }
}
