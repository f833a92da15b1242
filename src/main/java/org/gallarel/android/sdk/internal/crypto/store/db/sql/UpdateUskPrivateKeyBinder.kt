/*
 * Binds one nullable user private key string into slot 0 of a prepared statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateUskPrivateKeyBinder(
    private val xSignUserPrivateKey: String?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(
        p1: SqlPreparedStatement,
    ) {
        p1 as FrameworkProgramBinder
        // A null xSignUserPrivateKey reaches bindString unchanged, with no default put in its
        // place.
        p1.bindString(0, xSignUserPrivateKey)
    }
}
