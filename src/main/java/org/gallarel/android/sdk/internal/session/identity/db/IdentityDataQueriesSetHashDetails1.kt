/*
 * Binds the nullable pepper to the first parameter and the algorithm to the second. This order
 * must match the ? placeholders in the SQL.
 */
package org.gallarel.android.sdk.internal.session.identity.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class IdentityDataQueriesSetHashDetails1(
  private val hash_lookup_pepper: String?,
  private val hash_lookup_algorithm: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, hash_lookup_pepper)
    statement.bindString(1, hash_lookup_algorithm)
  }
}
