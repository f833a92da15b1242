/*
 * Binds the room id to the only placeholder of roomClearOutbound's UPDATE; a null id binds SQL
 * NULL.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class RoomClearOutboundBinder(
    private val room_id: String?
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // The cast throws ClassCastException unless the statement is a FrameworkProgramBinder.
        statement as FrameworkProgramBinder

        statement.bindString(0, room_id)
    }
}
