/*
 * Reads three text columns of each room account data row through the framework cursor and hands
 * them to the mapper.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class RoomAccountDataQueriesSelectAll1(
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
