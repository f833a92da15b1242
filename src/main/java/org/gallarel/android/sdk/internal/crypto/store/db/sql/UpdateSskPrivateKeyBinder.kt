/*
 * Binds one nullable self-signed private key string into slot 0 of a prepared statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateSskPrivateKeyBinder(
    private val xSignSelfSignedPrivateKey: String?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(
        p1: SqlPreparedStatement,
    ) {
        p1 as FrameworkProgramBinder
        // A null key is handed to bindString as is; this binder does no checks of its own.
        p1.bindString(0, xSignSelfSignedPrivateKey)
    }
}
