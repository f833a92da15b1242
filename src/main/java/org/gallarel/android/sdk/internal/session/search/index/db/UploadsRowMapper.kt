/*
 * Reads event id, timestamp and event JSON from columns 0, 1 and 2 and passes them to mapper,
 * returning its result unchanged.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

private class UploadsRowMapper(
    private val mapper: (
        event_id: String,
        origin_server_ts: Long,
        event_json: String,
    ) -> Any?,
) : (SqlCursor) -> Any? {
    override fun invoke(cursor: SqlCursor): Any? {
        cursor as FrameworkCursor
        // None of the three columns may be NULL, since !! throws on any NULL value.
        return mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!,
            cursor.getString(2)!!
        )
    }
}
