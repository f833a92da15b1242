/*
 * Binds the captured server URL, which may be null, to the first parameter of the given prepared
 * statement.
 */
package org.gallarel.android.sdk.internal.session.identity.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class IdentityDataQueriesInsertUrl1(
  private val identity_server_url: String?,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, identity_server_url)
  }
}
