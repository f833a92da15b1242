/*
 * Binds a nullable recovery key and its nullable version string into slots 0 and 1 of a prepared
 * statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateRecoveryKeyBinder(
    private val keyBackupRecoveryKey: String?,
    private val keyBackupRecoveryKeyVersion: String?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(
        p1: SqlPreparedStatement,
    ) {
        p1 as FrameworkProgramBinder
        // Both values are bound on their own, so a key can be written without a version, or the
        // reverse.
        p1.bindString(0, keyBackupRecoveryKey)
        p1.bindString(1, keyBackupRecoveryKeyVersion)
    }
}
