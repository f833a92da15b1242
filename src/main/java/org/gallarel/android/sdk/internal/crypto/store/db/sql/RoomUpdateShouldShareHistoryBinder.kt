/*
 * Binds the non-null share-history flag at index 0 and the room id at index 1. The cast throws
 * unless the statement is a FrameworkProgramBinder.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class RoomUpdateShouldShareHistoryBinder(
    private val should_share_history: Long,
    private val room_id: String?
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement as FrameworkProgramBinder

        statement.bindLong(0, should_share_history)
        statement.bindString(1, room_id)
    }
}
