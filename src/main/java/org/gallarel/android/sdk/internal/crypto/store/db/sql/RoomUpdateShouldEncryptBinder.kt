/*
 * Binds the nullable flag at index 0, where null stores SQL NULL, and the room id at index 1. The
 * cast throws unless the statement is a FrameworkProgramBinder.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class RoomUpdateShouldEncryptBinder(
    private val should_encrypt_for_invited_members: Long?,
    private val room_id: String?
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement as FrameworkProgramBinder

        statement.bindLong(0, should_encrypt_for_invited_members)
        statement.bindString(1, room_id)
    }
}
