package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class InsertBinder(
    private val roomId: String,
    private val prevToken: String?,
    private val nextToken: String?,
    private val isLastForward: Long,
    private val isLastBackward: Long,
    private val rootThreadEventId: String?,
    private val isLastForwardThread: Long,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Indices 0 to 6 must match the statement's parameter order. Same-typed neighbours, such as
   * prevToken and nextToken, would swap with no error if reordered.
   */
  public override fun invoke(execute: SqlPreparedStatement) {
    (execute as FrameworkProgramBinder).bindString(0, roomId)
    execute.bindString(1, prevToken)
    execute.bindString(2, nextToken)
    execute.bindLong(3, isLastForward)
    execute.bindLong(4, isLastBackward)
    execute.bindString(5, rootThreadEventId)
    execute.bindLong(6, isLastForwardThread)
  }
}
