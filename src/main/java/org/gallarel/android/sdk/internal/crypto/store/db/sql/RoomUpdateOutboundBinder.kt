/*
 * Binds roomUpdateOutbound's four parameters in the order of its SQL: serialized data, creation
 * time, share-history flag, then the room id at index 3. Null data or a null time store SQL NULL,
 * while a null room id matches no row.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class RoomUpdateOutboundBinder(
    private val outbound_serialized_data: String?,
    private val outbound_creation_time: Long?,
    private val outbound_should_share_history: Long,
    private val room_id: String?
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement as FrameworkProgramBinder

        statement.bindString(0, outbound_serialized_data)
        statement.bindLong(1, outbound_creation_time)
        statement.bindLong(2, outbound_should_share_history)
        statement.bindString(3, room_id)
    }
}
