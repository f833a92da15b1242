/*
 * Reads one cursor row as five column values, in the order of the summary select, and forwards
 * them to the supplied mapper, returning whatever it builds.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class LocalRoomSummarySelectMapper(
    private val mapper: (
        String,
        String?,
        String?,
        String,
        String?
    ) -> Any,
) : (SqlCursor) -> Any {
    override fun invoke(value: SqlCursor): Any {
        val cursor = value as FrameworkCursor
        // room_id and state_str are required: a NULL in column 0 or 3 throws here.
        val roomId = cursor.getString(0)!!
        val roomSummaryRoomId = cursor.getString(1)
        val replacementRoomId = cursor.getString(2)
        val stateStr = cursor.getString(3)!!
        val createRoomParamsStr = cursor.getString(4)
        return mapper(roomId, roomSummaryRoomId, replacementRoomId, stateStr, createRoomParamsStr)
    }
}
