/*
 * Binds a single Long value into slot 0 of a prepared statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateGlobalBlacklistBinder(
    private val globalBlacklistUnverifiedDevices: Long,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(
        p1: SqlPreparedStatement,
    ) {
        p1 as FrameworkProgramBinder
        // The value is bound exactly as constructed. Callers choose what number it holds, since
        // nothing here limits it.
        p1.bindLong(0, globalBlacklistUnverifiedDevices)
    }
}
