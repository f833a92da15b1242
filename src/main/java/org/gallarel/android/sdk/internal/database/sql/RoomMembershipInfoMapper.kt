/*
 * Reads three String columns from the current row and hands them, in column order 0, 1, 2, to the
 * supplied mapper, which decides the result type.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class RoomMembershipInfoMapper<out T : Any>(
  private val mapper: (String, String, String) -> T
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T {
        // A NULL in any column throws before the mapper runs.
        val _cursor = cursor as FrameworkCursor
        return mapper(
            _cursor.getString(0)!!,
            _cursor.getString(1)!!,
            _cursor.getString(2)!!
        )
    }
}
