/*
 * Reads column zero of the current row as a String. It throws NullPointerException if that column
 * holds SQL NULL.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal object EventJsonMapper : (SqlCursor) -> String {
  public override fun invoke(cursor: SqlCursor): String {
    return (cursor as FrameworkCursor).getString(0)!!
  }
}
