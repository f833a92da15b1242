/*
 * Binds a statement's two parameters: isLastBackward at index 0, then id at index 1, both as
 * Longs.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateLastBackwardBinder(
  private val isLastBackward: Long,
  private val id: Long
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Throws ClassCastException unless the statement is a FrameworkProgramBinder.
    statement as FrameworkProgramBinder
    // The flag is held as a Long, so it is bound as a number.
    statement.bindLong(0, isLastBackward)
    statement.bindLong(1, id)
  }
}
