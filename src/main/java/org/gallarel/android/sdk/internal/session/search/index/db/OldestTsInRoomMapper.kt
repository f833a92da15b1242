/*
 * Reads column 0 of the current row as a Long and returns only that value.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

private object OldestTsInRoomMapper : (SqlCursor) -> Long {
    override fun invoke(cursor: SqlCursor): Long {
        cursor as FrameworkCursor
        // Because of !!, a NULL value throws here instead of being returned as null.
        return cursor.getLong(0)!!
    }
}
