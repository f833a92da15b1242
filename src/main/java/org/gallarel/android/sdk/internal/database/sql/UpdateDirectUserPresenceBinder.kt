/*
 * Binds two user id strings: directUserPresenceUserId at position 0 and directUserId at position
 * 1.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateDirectUserPresenceBinder(
    private val directUserPresenceUserId: String,
    private val directUserId: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val _program = execute as FrameworkProgramBinder
        // Swapping these two calls would still compile but put each id in the other's placeholder.
        _program.bindString(0, directUserPresenceUserId)
        _program.bindString(1, directUserId)
    }
}
