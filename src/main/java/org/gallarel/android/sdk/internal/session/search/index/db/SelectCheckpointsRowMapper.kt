/*
 * Feeds the four checkpoint columns, room id, token, direction and completed, from a cursor row
 * into mapper and returns its result.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

private class SelectCheckpointsRowMapper(
    private val mapper: (
        room_id: String,
        token: String,
        direction: String,
        completed: Long,
    ) -> Any?,
) : (SqlCursor) -> Any? {
    override fun invoke(cursor: SqlCursor): Any? {
        cursor as FrameworkCursor
        // All four columns are required, so a NULL in any of them, such as a missing token, throws
        // from !! before mapper runs.
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getLong(3)!!
        )
    }
}
