/*
 * Holds three binders, each of which copies its constructor values into a prepared statement's
 * parameters by zero-based index. The order of the bind calls must match the placeholders of the
 * statement they are used with, and binding happens only when the binder is invoked.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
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
   * After the first cast, execute is smart-cast to FrameworkProgramBinder, so the later calls need
   * no cast; a non-Framework statement fails here before anything is bound.
   */
  public override fun invoke(execute: SqlPreparedStatement) {
    (execute as FrameworkProgramBinder).bindString(0, roomId)
    // The nullable tokens are passed straight through with no default substituted.
    execute.bindString(1, prevToken)
    execute.bindString(2, nextToken)
    execute.bindLong(3, isLastForward)
    execute.bindLong(4, isLastBackward)
    execute.bindString(5, rootThreadEventId)
    execute.bindLong(6, isLastForwardThread)
  }
}

/**
 * Fills a single parameter, index 0, with the user id.
 */
internal class IgnoredUserInsertBinder(
    private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Unlike the binders above, this one does not cast, so any SqlPreparedStatement implementation
   * works.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, userId)
  }
}

internal class PusherInsertBinder(
  private val push_key: String,
  private val kind: String?,
  private val app_id: String,
  private val app_display_name: String?,
  private val device_display_name: String?,
  private val profile_tag: String?,
  private val lang: String?,
  private val data_url: String?,
  private val data_format: String?,
  private val enabled: Long,
  private val device_id: String?,
  private val state_str: String
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Indices 0 to 11 follow constructor order, with enabled the only Long, at index 9; adding or
   * reordering a field means renumbering every call after it.
   */
  public override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, push_key)
    statement.bindString(1, kind)
    statement.bindString(2, app_id)
    statement.bindString(3, app_display_name)
    statement.bindString(4, device_display_name)
    statement.bindString(5, profile_tag)
    statement.bindString(6, lang)
    statement.bindString(7, data_url)
    statement.bindString(8, data_format)
    statement.bindLong(9, enabled)
    statement.bindString(10, device_id)
    statement.bindString(11, state_str)
  }
}
