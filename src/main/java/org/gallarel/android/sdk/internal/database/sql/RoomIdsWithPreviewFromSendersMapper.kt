/*
 * Returns column 0 of the current row as a non-null String; NULL in that column throws, as does a
 * non-FrameworkCursor cursor.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal object RoomIdsWithPreviewFromSendersMapper : (SqlCursor) -> String {
    override fun invoke(cursor: SqlCursor): String {
        val _cursor = cursor as FrameworkCursor
        return _cursor.getString(0)!!
    }
}
