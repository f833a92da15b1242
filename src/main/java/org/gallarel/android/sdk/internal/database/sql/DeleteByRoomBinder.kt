/*
 * Binds one room id string to the first parameter of a prepared statement when invoked.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class DeleteByRoomBinder(
    private val roomId: String,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Only FrameworkProgramBinder statements are accepted; any other implementation fails the cast
   * with ClassCastException.
   */
  public override fun invoke(execute: SqlPreparedStatement) {
    (execute as FrameworkProgramBinder).bindString(0, roomId)
  }
}
