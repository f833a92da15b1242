/*
 * Cursor mapper that reads five columns by position and passes them to the given mapper. Columns 3
 * and 4 are asserted with !!, so a null there throws NullPointerException.
 */
package org.gallarel.android.sdk.internal.session.identity.db

import app.cash.sqldelight.db.SqlCursor

private class IdentityDataQueriesSelectFirst1<out T : Any>(
  private val mapper: (
    identity_server_url: String?,
    token: String?,
    hash_lookup_pepper: String?,
    hash_lookup_algorithm: String,
    user_consent: Long
  ) -> T,
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!!
  )
}
