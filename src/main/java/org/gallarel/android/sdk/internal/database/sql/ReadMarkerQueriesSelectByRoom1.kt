/*
 * Adapts a two-string mapper into a row mapper for read marker selects by casting the cursor to
 * the framework cursor.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class ReadMarkerQueriesSelectByRoom1(
  private val mapper: (String, String) -> Any,
) : Function1<SqlCursor, Any> {
  public override fun invoke(cursor: SqlCursor): Any {
    val frameworkCursor = cursor as FrameworkCursor
    // Columns 0 and 1 hold room id and event id, and a null in either throws on the non-null
    // assertion.
    return mapper(
      frameworkCursor.getString(0)!!,
      frameworkCursor.getString(1)!!
    )
  }
}
