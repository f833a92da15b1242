/*
 * Binds the room id as the only argument, at position 0; the statement must be a
 * FrameworkProgramBinder or the cast throws.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class TouchByRoomIdBinder(
    private val roomId: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val _program = execute as FrameworkProgramBinder
        _program.bindString(0, roomId)
    }
}
