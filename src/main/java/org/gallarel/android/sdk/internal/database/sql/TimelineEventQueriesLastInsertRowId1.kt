/*
 * Maps a cursor row to the Long in its first column.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal object TimelineEventQueriesLastInsertRowId1 : (SqlCursor) -> Long {
    override fun invoke(cursor: SqlCursor): Long {
        // If that column is NULL, the !! throws NullPointerException.
        return cursor.getLong(0)!!
    }
}
