/*
 * Feeds the three text columns of each per-room account data row to the mapper, through the
 * framework cursor.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class RoomAccountDataQueriesSelectByRoom1(
  private val mapper: (String, String, String?) -> Any,
) : Function1<SqlCursor, Any> {
  public override fun invoke(cursor: SqlCursor): Any {
    val frameworkCursor = cursor as FrameworkCursor
    // Columns 0 and 1 must be non-null or the assertion throws, while column 2 may be null.
    return mapper(
      frameworkCursor.getString(0)!!,
      frameworkCursor.getString(1)!!,
      
      frameworkCursor.getString(2)
    )
  }
}
