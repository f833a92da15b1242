/*
 * Captures a medium, an address and two timestamps and binds them to the four placeholders of an
 * insert statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

/** Query function lambda used internally by [UserThreePidQueries.insert]. */
internal class UserThreePidQueriesInsert1(
  private val medium: String,
  private val address: String,
  private val validatedAt: Long,
  private val addedAt: Long,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Positions 0 to 3 take medium, address, validatedAt and addedAt in that order, and all four
   * values are non-null.
   */
  override fun invoke(execute: SqlPreparedStatement) {
    (execute as FrameworkProgramBinder).apply {
      bindString(0, medium)
      bindString(1, address)
      bindLong(2, validatedAt)
      bindLong(3, addedAt)
    }
  }
}
