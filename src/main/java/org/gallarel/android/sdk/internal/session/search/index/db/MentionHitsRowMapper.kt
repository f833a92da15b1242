/*
 * Reads event id, room id, sender and event JSON from columns 0 to 3 of a row and returns whatever
 * mapper builds from them.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

private class MentionHitsRowMapper(
    private val mapper: (
        event_id: String,
        room_id: String,
        sender: String?,
        event_json: String,
    ) -> Any?,
) : (SqlCursor) -> Any? {
    override fun invoke(cursor: SqlCursor): Any? {
        cursor as FrameworkCursor
        // Column 2 is read without !!, so a NULL sender reaches mapper as null, while a NULL in
        // any other column throws.
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3)!!
        )
    }
}
