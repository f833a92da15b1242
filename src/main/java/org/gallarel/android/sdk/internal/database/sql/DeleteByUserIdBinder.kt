/*
 * Binds the stored user id as the statement's only string parameter, at index 0.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

internal class DeleteByUserIdBinder(
    private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, userId)
  }
}
