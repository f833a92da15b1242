/*
 * Returns column 0 of the current row as a Long and throws NullPointerException when that column
 * is null.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal object SelectChunkIdIncludingEventMapper : Function1<SqlCursor, Long> {
  public override fun invoke(cursor: SqlCursor): Long = (cursor as FrameworkCursor).getLong(0)!!
}
