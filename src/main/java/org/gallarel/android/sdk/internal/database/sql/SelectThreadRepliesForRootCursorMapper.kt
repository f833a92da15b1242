/*
 * Builds T from a row by giving the mapper column 0 as a required String and column 1 as a
 * nullable String. A NULL in column 0 throws NullPointerException.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectThreadRepliesForRootCursorMapper<out T : Any>(
  private val mapper: (
    event_id: String,
    decryption_result_json: String?,
  ) -> T
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T = mapper(
    (cursor as FrameworkCursor).getString(0)!!,
    (cursor as FrameworkCursor).getString(1)
  )
}
