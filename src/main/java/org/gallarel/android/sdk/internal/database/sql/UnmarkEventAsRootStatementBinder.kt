/*
 * Binds the stored id as the only parameter of the statement, at index 0.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UnmarkEventAsRootStatementBinder(
  private val id: Long
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement) {
    execute as FrameworkProgramBinder
    var parameterIndex = 0
    // parameterIndex starts at 0 and is post-incremented, so the id fills index 0.
    execute.bindLong(parameterIndex++, id)
  }
}
