/*
 * Yields column 0 of each row as a non-null String; a NULL there, or a non-FrameworkCursor cursor,
 * throws.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal object WatchedRoomIdsMapper : (SqlCursor) -> String {
    override fun invoke(cursor: SqlCursor): String {
        val _cursor = cursor as FrameworkCursor
        return _cursor.getString(0)!!
    }
}
