/*
 * Reads the first column of the current row as a String and fails with NullPointerException if
 * that column is NULL.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal object SelectThreadParticipationCursorMapper : Function1<SqlCursor, String> {
  override fun invoke(cursor: SqlCursor): String {
    return (cursor as FrameworkCursor).getString(0)!!
  }
}
