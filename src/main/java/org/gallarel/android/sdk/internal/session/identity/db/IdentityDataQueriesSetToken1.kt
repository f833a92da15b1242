/*
 * Binds the captured token, which may be null, to the first statement parameter.
 */
package org.gallarel.android.sdk.internal.session.identity.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class IdentityDataQueriesSetToken1(
  private val token: String?,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, token)
  }
}
