/*
 * Binds notificationCount and highlightCount, then roomId, to a prepared statement's parameters at
 * indices 0, 1 and 2, through a cast to FrameworkProgramBinder.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateUnreadCountersBinder(
        private val notificationCount: Long,
        private val highlightCount: Long,
        private val roomId: String?,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val binder = execute as FrameworkProgramBinder
        // Both counters are non-null Long, unlike roomId, which may be null.
        binder.bindLong(0, notificationCount)

        binder.bindLong(1, highlightCount)

        binder.bindString(2, roomId)
    }
}
