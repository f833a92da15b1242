/*
 * Passes column 0 of the row to the supplied mapper to build T. A NULL there is passed through
 * unchanged, because no column is forced non-null.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectThreadRootsAmongCursorMapper<out T : Any>(
  private val mapper: (root_thread: String?) -> T
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T = mapper(
    (cursor as FrameworkCursor).getString(0)
  )
}
