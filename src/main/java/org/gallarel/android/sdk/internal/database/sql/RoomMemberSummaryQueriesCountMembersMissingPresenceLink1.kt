/*
 * Reads column 0 of the current row as a Long, asserting that the count is never null.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal object RoomMemberSummaryQueriesCountMembersMissingPresenceLink1 :
    Function1<SqlCursor, Long> {
  override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
