/*
 * Fills a prepared statement's two string parameters, readMarkerId then roomId, through a cast to
 * FrameworkProgramBinder.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateReadMarkerIdBinder(
        private val readMarkerId: String?,
        private val roomId: String?,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val binder = execute as FrameworkProgramBinder
        // Positions matter: swapping indices 0 and 1 would bind the marker where roomId belongs.
        binder.bindString(0, readMarkerId)

        binder.bindString(1, roomId)
    }
}
