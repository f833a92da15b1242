/*
 * Binds a direct flag, the direct user id and the room id to positions 0, 1 and 2, in constructor
 * order.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateDirectInfoBinder(
    private val isDirect: Long,
    private val directUserId: String,
    private val roomId: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val _program = execute as FrameworkProgramBinder
        // isDirect is a Long, so it is bound as an integer, not a boolean.
        _program.bindLong(0, isDirect)
        _program.bindString(1, directUserId)
        _program.bindString(2, roomId)
    }
}
