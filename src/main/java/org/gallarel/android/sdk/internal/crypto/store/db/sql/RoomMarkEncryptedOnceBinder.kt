/*
 * Binds the room id as parameter 0, and the cast throws unless the driver supplies a
 * FrameworkProgramBinder.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class RoomMarkEncryptedOnceBinder(
    private val room_id: String?
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement as FrameworkProgramBinder

        statement.bindString(0, room_id)
    }
}
