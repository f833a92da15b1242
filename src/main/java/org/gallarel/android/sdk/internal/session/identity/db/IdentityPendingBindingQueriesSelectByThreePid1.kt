/*
 * Cursor mapper that reads three_pid, client_secret, send_attempt and sid from positions 0 to 3.
 * Every column is asserted non-null, so a null value throws NullPointerException.
 */
package org.gallarel.android.sdk.internal.session.identity.db

import app.cash.sqldelight.db.SqlCursor

private class IdentityPendingBindingQueriesSelectByThreePid1<out T : Any>(
  private val mapper: (
    three_pid: String,
    client_secret: String,
    send_attempt: Long,
    sid: String
  ) -> T,
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!
  )
}
