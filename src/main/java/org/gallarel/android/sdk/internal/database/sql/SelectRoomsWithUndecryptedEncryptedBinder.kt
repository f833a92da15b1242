package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the query's type as the statement's only parameter, at index 0.
 */
internal class SelectRoomsWithUndecryptedEncryptedBinder(
    private val query: EventQueries.SelectRoomsWithUndecryptedEncryptedQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.type)
    }
}
