/*
 * Turns each row into the String held in column 0; casting fails for any other cursor type, and
 * NULL throws.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal object RoomIdsByMembershipMapper : (SqlCursor) -> String {
    override fun invoke(cursor: SqlCursor): String {
        val _cursor = cursor as FrameworkCursor
        return _cursor.getString(0)!!
    }
}
