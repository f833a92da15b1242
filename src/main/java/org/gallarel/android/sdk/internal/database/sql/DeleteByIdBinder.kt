/*
 * Binds one Long id to the first parameter of a prepared statement when invoked.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class DeleteByIdBinder(
    private val id: Long,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * The cast means any SqlPreparedStatement that is not a FrameworkProgramBinder throws
   * ClassCastException.
   */
  public override fun invoke(execute: SqlPreparedStatement) {
    (execute as FrameworkProgramBinder).bindLong(0, id)
  }
}
