/*
 * Binds one nullable backup version string into slot 0 of a prepared statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateBackupVersionBinder(
    private val backupVersion: String?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(
        p1: SqlPreparedStatement,
    ) {
        p1 as FrameworkProgramBinder
        // A null backupVersion is handed to bindString unchanged rather than replaced.
        p1.bindString(0, backupVersion)
    }
}
