/*
 * Binds a room id as the parameter of a delete-by-room statement, through the framework binder.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class DeleteByRoomIdBinder(
    private val roomId: String,
): Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement): Unit {
        (statement as FrameworkProgramBinder).apply {
            // Index 0 is the first placeholder; roomId is bound as text.
            bindString(
                0,
                roomId,
            )
        }
    }
}
