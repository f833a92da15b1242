/*
 * Binds the owning query's push key into parameter 0, reading it from the query each time a
 * statement is bound.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectByPushKeyQueryExecuteLambda(
  private val query: SelectByPushKeyQuery
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(statement: SqlPreparedStatement) {
    val push_key: String = query.push_key
    statement.bindString(0, push_key)
  }
}
