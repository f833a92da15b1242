/*
 * Binds the stored room id to parameter index 0 of a prepared statement when invoked.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ClearLastBackwardByRoomBinder(private val roomId: String) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) { val roomId = roomId
        statement.bindString(0, roomId)
        }
}
