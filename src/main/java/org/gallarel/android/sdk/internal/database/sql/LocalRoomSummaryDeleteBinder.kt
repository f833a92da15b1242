/*
 * Binds the stored room id to position 0 of a local room summary delete; the statement must be a
 * FrameworkProgramBinder or the cast throws.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class LocalRoomSummaryDeleteBinder(
    private val roomId: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(value: SqlPreparedStatement) {
        val statement = value as FrameworkProgramBinder
        val id = roomId
        statement.bindString(0, id)
    }
}
