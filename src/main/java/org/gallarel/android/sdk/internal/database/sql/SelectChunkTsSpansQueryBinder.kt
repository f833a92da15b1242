package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

// Binds the room id of the ts-spans query to its prepared statement.
internal class SelectChunkTsSpansQueryBinder(
    private val query: SelectChunkTsSpansQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // Index 0 fills the first placeholder with the query's room_id.
        statement.bindString(0, query.room_id)
    }
}
