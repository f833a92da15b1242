/*
 * Binds the algorithm at index 0 and the room id at index 1, the placeholder order of UPDATE ...
 * SET algorithm = ? WHERE room_id = ?.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class RoomUpdateAlgorithmBinder(
    private val algorithm: String?,
    private val room_id: String?
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement as FrameworkProgramBinder

        statement.bindString(0, algorithm)
        statement.bindString(1, room_id)
    }
}
