/*
 * Binds a stored user ID and device ID into the first two slots of a prepared statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class InsertBinder(
    private val userId: String,
    private val deviceId: String,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(
        p1: SqlPreparedStatement,
    ) {
        // The statement must be a FrameworkProgramBinder, or this cast throws ClassCastException.
        p1 as FrameworkProgramBinder
        p1.bindString(0, userId)
        p1.bindString(1, deviceId)
    }
}
