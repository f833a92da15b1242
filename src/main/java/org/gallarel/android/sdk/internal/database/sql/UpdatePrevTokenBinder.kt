/*
 * Binds the nullable prevToken as a string at index 0 and id as a Long at index 1.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdatePrevTokenBinder(
  private val prevToken: String?,
  private val id: Long
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // The cast throws ClassCastException for other statement types.
    statement as FrameworkProgramBinder
    // If prevToken is null, that null goes straight to bindString.
    statement.bindString(0, prevToken)
    statement.bindLong(1, id)
  }
}
