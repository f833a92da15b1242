/*
 * Reads column 0 of the current row as a Long. The !! throws NullPointerException when that column
 * is null.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

private object EventQueriesSelectHasRedactionOf1 : (SqlCursor) -> Long {
  override fun invoke(cursor: SqlCursor): Long {
    return cursor.getLong(0)!!
  }
}
