/*
 * Binds the blacklist flag at index 0 and the room id at index 1, the placeholder order of an
 * UPDATE that sets blacklist_unverified_devices for one room.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class RoomUpdateBlacklistBinder(
    private val blacklist_unverified_devices: Long,
    private val room_id: String?
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement as FrameworkProgramBinder

        statement.bindLong(0, blacklist_unverified_devices)
        statement.bindString(1, room_id)
    }
}
