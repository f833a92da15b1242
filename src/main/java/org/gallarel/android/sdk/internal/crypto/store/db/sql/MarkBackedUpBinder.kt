/*
 * Holds one primary key string and binds it to parameter index 0 of any prepared statement it is
 * invoked on.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class MarkBackedUpBinder(
    private val primary_key: String
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, primary_key)
    }
}
