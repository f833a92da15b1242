/*
 * Binds a nullable account data string into slot 0 of a prepared statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateOlmAccountDataBinder(
    private val olmAccountData: String?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(
        p1: SqlPreparedStatement,
    ) {
        p1 as FrameworkProgramBinder
        // A null olmAccountData goes straight to bindString without any substitution.
        p1.bindString(0, olmAccountData)
    }
}
