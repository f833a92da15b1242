/*
 * Turns one cursor row into whatever value the mapper builds, by reading event id, room id and
 * timestamp from columns 0, 1 and 2.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

private class MentionBackfillRowMapper(
    private val mapper: (
        event_id: String,
        room_id: String,
        origin_server_ts: Long,
    ) -> Any?,
) : (SqlCursor) -> Any? {
    override fun invoke(cursor: SqlCursor): Any? {
        // Each column is read with !!, so a NULL in any of the three throws before mapper runs.
        cursor as FrameworkCursor
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!
        )
    }
}
