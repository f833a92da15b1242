/*
 * Turns cursor rows into values: column 0 as a non-null string, or columns 0 to 2 handed to a
 * caller-supplied mapper.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal val SelectAllCursorMapper: Function1<SqlCursor, String> = {
  it.getString(0)!!
}

internal class RoomSelectAll1(
    private val mapper: (room_id: String, membership_str: String, members_load_status_str: String) -> Any,
): Function1<SqlCursor, Any> {
    override fun invoke(cursor: SqlCursor): Any {
        // Any cursor that is not a FrameworkCursor throws ClassCastException here; each !! below
        // throws on a null column.
        val frameworkCursor = cursor as FrameworkCursor
        return mapper(
            frameworkCursor.getString(0)!!,
            frameworkCursor.getString(1)!!,
            frameworkCursor.getString(2)!!
        )
    }
}
