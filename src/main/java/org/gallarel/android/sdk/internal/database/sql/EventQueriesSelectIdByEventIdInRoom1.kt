/*
 * Returns column 0 of the row as a Long. The !! makes a null there throw NullPointerException.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

private object EventQueriesSelectIdByEventIdInRoom1 : (SqlCursor) -> Long {
  override fun invoke(cursor: SqlCursor): Long {
    return cursor.getLong(0)!!
  }
}
