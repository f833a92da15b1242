/*
 * Fills the two placeholders of the room-id-and-load-status select from the query object that owns
 * this binder.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class SelectByRoomIdAndLoadStatusBinder(
    private val query: SelectByRoomIdAndLoadStatusQuery,
): Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement): Unit {
        (statement as FrameworkProgramBinder).apply {
            bindString(
                0,
                query.room_id,
            )
            // Index 1 takes the query's fixed load status, matching the second ? in the SQL.
            bindString(
                1,
                query.members_load_status_str,
            )
        }
    }
}
