/*
 * Binds the three_pid of the referenced SelectByThreePidQuery to the first statement parameter
 * each time it is invoked.
 */
package org.gallarel.android.sdk.internal.session.identity.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class IdentityPendingBindingQueriesSelectByThreePidQueryExecute1(
  private val `query`: IdentityDataQueries.SelectByThreePidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.three_pid)
  }
}
