/*
 * Turns one row of a reactions query into a caller-chosen value T: invoke reads nine columns by
 * position and passes them, in order, to the mapper given at construction.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

/**
 * SelectReactionsRowFactory has a matching signature and can serve as the mapper.
 */
internal class SelectReactionsCursorMapper<T : Any>(
    val mapper: (
            id: Long,
            annotation_event_id: String,
            summary_id: Long,
            reaction_key: String,
            reaction_count: Long,
            first_timestamp: Long,
            last_timestamp: Long,
            source_events: String,
            source_local_echo: String,
    ) -> T,
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T {
        // The cast throws ClassCastException for any other SqlCursor.
        val cursor_ = cursor as FrameworkCursor
        // Columns 0 to 8 must hold Long, String, Long, String, three Longs, then two Strings, and
        // each !! throws NullPointerException if that column is NULL.
        return mapper(
                    cursor_.getLong(0)!!,
                    cursor_.getString(1)!!,
                    cursor_.getLong(2)!!,
                    cursor_.getString(3)!!,
                    cursor_.getLong(4)!!,
                    cursor_.getLong(5)!!,
                    cursor_.getLong(6)!!,
                    cursor_.getString(7)!!,
                    cursor_.getString(8)!!
          )
    }
}
