/*
 * Reads column 0 of the row as a String. The !! throws NullPointerException if that column is
 * null.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

private object EventQueriesSelectRedactionTargetsInRoom1 : (SqlCursor) -> String {
  override fun invoke(cursor: SqlCursor): String {
    return cursor.getString(0)!!
  }
}
