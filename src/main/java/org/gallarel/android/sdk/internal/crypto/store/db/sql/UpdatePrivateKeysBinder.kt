/*
 * Binds three nullable key strings into slots 0, 1 and 2 of a prepared statement, in master, user
 * and self-signed order.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdatePrivateKeysBinder(
    private val xSignMasterPrivateKey: String?,
    private val xSignUserPrivateKey: String?,
    private val xSignSelfSignedPrivateKey: String?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(
        p1: SqlPreparedStatement,
    ) {
        p1 as FrameworkProgramBinder
        // The slot order must match the statement's placeholders. Each value may be null and is
        // passed to bindString unchanged.
        p1.bindString(0, xSignMasterPrivateKey)
        p1.bindString(1, xSignUserPrivateKey)
        p1.bindString(2, xSignSelfSignedPrivateKey)
    }
}
