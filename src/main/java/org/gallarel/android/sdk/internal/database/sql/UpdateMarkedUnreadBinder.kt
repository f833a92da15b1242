/*
 * Fills a prepared statement's two parameters, markedUnread then roomId, after casting the
 * statement to FrameworkProgramBinder, which it must be.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateMarkedUnreadBinder(
        private val markedUnread: Long,
        private val roomId: String?,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val binder = execute as FrameworkProgramBinder
        // Zero-based index; roomId follows at index 1.
        binder.bindLong(0, markedUnread)

        binder.bindString(1, roomId)
    }
}
