/*
 * Maps a cursor row to the Long held in column 0.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal object TimelineEventQueriesNextLocalId1 : (SqlCursor) -> Long {
    override fun invoke(cursor: SqlCursor): Long {
        // The !! makes a NULL value throw instead of returning null.
        return cursor.getLong(0)!!
    }
}
