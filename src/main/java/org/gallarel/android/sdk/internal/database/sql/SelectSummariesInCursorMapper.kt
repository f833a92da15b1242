/*
 * Maps a two-column summary row to T: column 0 is required and column 1 may be NULL, both read as
 * Strings and passed to the mapper.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectSummariesInCursorMapper<T : Any>(
    val mapper: (
            event_id: String,
            summary: String?,
    ) -> T,
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T {
        val cursor_ = cursor as FrameworkCursor
        // A NULL in column 0 makes !! throw NullPointerException.
        return mapper(
                    cursor_.getString(0)!!,
                    cursor_.getString(1)
          )
    }
}
