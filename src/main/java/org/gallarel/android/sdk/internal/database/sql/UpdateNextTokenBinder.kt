/*
 * Binds the nullable nextToken as a string at index 0, then id as a Long at index 1.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateNextTokenBinder(
  private val nextToken: String?,
  private val id: Long
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Throws ClassCastException unless given a FrameworkProgramBinder.
    statement as FrameworkProgramBinder
    // A null nextToken is handed to bindString as is.
    statement.bindString(0, nextToken)
    statement.bindLong(1, id)
  }
}
