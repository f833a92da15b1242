/*
 * Maps one row of a references query to T by reading five String columns by position and handing
 * them to the mapper given at construction.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectReferencesCursorMapper<T : Any>(
    val mapper: (
            annotation_event_id: String,
            event_id: String,
            content: String?,
            source_events: String,
            source_local_echo: String,
    ) -> T,
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T {
        // Throws ClassCastException unless the cursor is a FrameworkCursor.
        val cursor_ = cursor as FrameworkCursor
        // Only column 2, content, may be NULL and is passed through as null; the other four
        // columns throw NullPointerException when NULL.
        return mapper(
                    cursor_.getString(0)!!,
                    cursor_.getString(1)!!,
                    cursor_.getString(2),
                    cursor_.getString(3)!!,
                    cursor_.getString(4)!!
          )
    }
}
