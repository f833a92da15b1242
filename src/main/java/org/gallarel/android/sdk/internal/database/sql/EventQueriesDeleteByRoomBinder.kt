/*
 * Binds a room id as the only parameter, at index 0, of a statement that must be a
 * FrameworkProgramBinder, or the cast throws.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class EventQueriesDeleteByRoomBinder(
        private val roomId: String,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement): Unit {
        (statement as FrameworkProgramBinder).bindString(0, roomId)
    }
}
