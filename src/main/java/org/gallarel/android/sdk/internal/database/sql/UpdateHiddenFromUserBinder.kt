/*
 * Binds the isHiddenFromUser Long at position 0 and the room id at position 1.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateHiddenFromUserBinder(
    private val isHiddenFromUser: Long,
    private val roomId: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val _program = execute as FrameworkProgramBinder
        // Both values are fixed at construction, so every invocation binds the same arguments.
        _program.bindLong(0, isHiddenFromUser)
        _program.bindString(1, roomId)
    }
}
