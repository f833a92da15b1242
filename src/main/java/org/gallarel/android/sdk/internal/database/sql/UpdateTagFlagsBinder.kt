/*
 * Binds three Long flags and then roomId to a prepared statement's four parameters, at indices 0
 * to 3, through a cast to FrameworkProgramBinder.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateTagFlagsBinder(
        private val isFavourite: Long,
        private val isLowPriority: Long,
        private val isServerNotice: Long,
        private val roomId: String?,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val binder = execute as FrameworkProgramBinder
        // The flags arrive as Long, so a Boolean has to be converted before this binder is built.
        binder.bindLong(0, isFavourite)

        binder.bindLong(1, isLowPriority)

        binder.bindLong(2, isServerNotice)

        binder.bindString(3, roomId)
    }
}
