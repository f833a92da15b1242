/*
 * Binds the captured consent value as a Long to the first parameter of the given prepared
 * statement.
 */
package org.gallarel.android.sdk.internal.session.identity.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class IdentityDataQueriesSetUserConsent1(
  private val user_consent: Long,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, user_consent)
  }
}
