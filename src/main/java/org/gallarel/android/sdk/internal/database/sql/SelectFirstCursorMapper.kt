package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

// Reads the id and recent room ids columns of a breadcrumbs row and hands them to the mapper.
internal class SelectFirstCursorMapper<T : Any>(private val mapper: (Long, String) -> T) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T {
        // Fails with ClassCastException for any other cursor type.
        val cursor_ = cursor as FrameworkCursor
        // Column 0 is the id and column 1 the room ids; a null in either throws.
        return mapper(
            cursor_.getLong(0)!!,
            cursor_.getString(1)!!
        )
    }
}
