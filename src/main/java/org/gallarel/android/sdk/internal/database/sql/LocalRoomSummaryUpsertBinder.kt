/*
 * Binds the five column values of a local room summary upsert to statement positions 0 to 4, in
 * the same column order the summary select reads.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class LocalRoomSummaryUpsertBinder(
    private val room_id: String,
    private val room_summary_room_id: String?,
    private val replacement_room_id: String?,
    private val state_str: String,
    private val create_room_params_str: String?,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(value: SqlPreparedStatement) {
        val statement = value as FrameworkProgramBinder
        val roomId = room_id
        statement.bindString(0, roomId)
        // Nullable values go straight to bindString with no default substituted.
        statement.bindString(1, room_summary_room_id)
        statement.bindString(2, replacement_room_id)
        val stateStr = state_str
        statement.bindString(3, stateStr)
        statement.bindString(4, create_room_params_str)
    }
}
