/*
 * Binds isLastForward at parameter index 0 and id at index 1, both as Longs, into the given
 * statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateLastForwardBinder(
  private val isLastForward: Long,
  private val id: Long
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // A statement of any other type makes this cast throw ClassCastException.
    statement as FrameworkProgramBinder
    statement.bindLong(0, isLastForward)
    // The index order must match the statement's parameters.
    statement.bindLong(1, id)
  }
}
