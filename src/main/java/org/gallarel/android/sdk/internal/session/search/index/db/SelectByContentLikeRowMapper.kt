/*
 * Hands each of the eight columns of a row to mapper as a typed argument, Strings and a Long
 * timestamp at column 3, and returns mapper's result unchanged.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

private class SelectByContentLikeRowMapper(
    private val mapper: (
        event_id: String,
        room_id: String,
        sender: String?,
        origin_server_ts: Long,
        content_text: String,
        event_json: String,
        searchable_text: String?,
        spoiler_text: String?,
    ) -> Any?,
) : (SqlCursor) -> Any? {
    override fun invoke(cursor: SqlCursor): Any? {
        cursor as FrameworkCursor
        // Columns 2, 6 and 7 are read without !!, so they may arrive as null, while NULL in
        // columns 0, 1, 3, 4 or 5 throws; for example, a row missing spoiler_text still maps, with
        // null as the last argument.
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getLong(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            cursor.getString(6),
            cursor.getString(7)
        )
    }
}
