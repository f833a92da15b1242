/*
 * Binds the breadcrumbs index and the room id as arguments 0 and 1 of the statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateBreadcrumbsIndexBinder(
    private val breadcrumbsIndex: Long,
    private val roomId: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val _program = execute as FrameworkProgramBinder
        // The index goes first, so the statement must list its placeholder before the room id's.
        _program.bindLong(0, breadcrumbsIndex)
        _program.bindString(1, roomId)
    }
}
