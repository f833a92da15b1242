/*
 * Adapts one eight-column cursor row to a caller-supplied mapper, so the same row layout can yield
 * any result type, with columns 0 to 7 passed in the order of mapper's parameters.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

private class SearchRowMapper(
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
        // Only sender, searchable_text and spoiler_text (columns 2, 6 and 7) may be NULL, and a
        // NULL elsewhere throws from !!; for example, a row with no sender calls mapper with null
        // as its third argument.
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
