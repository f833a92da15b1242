/*
 * Binds a SelectForIndexAfterIdQuery's id and value to the first two parameters of a prepared
 * statement, in that order.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectForIndexAfterIdQueryBinder(
    private val query: EventQueries.SelectForIndexAfterIdQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindLong(0, query.id)
        statement.bindLong(1, query.value)
    }
}
