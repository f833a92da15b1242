/*
 * Binds the query's room id to the single placeholder of the select-by-room-id statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class SelectByRoomIdBinder(
    private val query: SelectByRoomIdQuery,
): Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement): Unit {
        (statement as FrameworkProgramBinder).apply {
            // Reads room_id from the owning query when the statement runs, at index 0.
            bindString(
                0,
                query.room_id,
            )
        }
    }
}
