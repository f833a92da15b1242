/*
 * Binds one nullable private key string into slot 0 of a prepared statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateMskPrivateKeyBinder(
    private val xSignMasterPrivateKey: String?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(
        p1: SqlPreparedStatement,
    ) {
        p1 as FrameworkProgramBinder
        // A null key is passed to bindString unchanged rather than replaced or skipped.
        p1.bindString(0, xSignMasterPrivateKey)
    }
}
