/*
 * Reads the single room_id column from each row of the load-status select.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal object SelectByRoomIdAndLoadStatusCursorMapper: Function1<SqlCursor, String> {
    override fun invoke(cursor: SqlCursor): String {
        // A null in column 0 throws here.
        return (cursor as FrameworkCursor).getString(0)!!
    }
}
