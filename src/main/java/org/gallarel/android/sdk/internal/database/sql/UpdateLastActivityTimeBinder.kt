/*
 * Fills a prepared statement's two parameters, lastActivityTime then roomId, after casting the
 * statement to FrameworkProgramBinder.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateLastActivityTimeBinder(
        private val lastActivityTime: Long?,
        private val roomId: String?,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val binder = execute as FrameworkProgramBinder
        // Indices start at zero, so roomId binds last at index 1.
        binder.bindLong(0, lastActivityTime)

        binder.bindString(1, roomId)
    }
}
