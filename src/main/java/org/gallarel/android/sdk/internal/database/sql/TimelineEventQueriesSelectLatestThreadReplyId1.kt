/*
 * Returns column 0 of the current row as a non-null Long. A null value there throws.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

private object TimelineEventQueriesSelectLatestThreadReplyId1 : Function1<SqlCursor, Long> {
  override fun invoke(cursor: SqlCursor): Long {
    return cursor.getLong(0)!!
  }
}
