/*
 * Binds the stored recent room ids string to parameter index 0 of a statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class RecentRoomIdsBinder(private val recentRoomIds: String) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // Throws ClassCastException for any other statement type.
        statement as FrameworkProgramBinder
        statement.bindString(0, recentRoomIds)
    }
}
