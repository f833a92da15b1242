/*
 * Maps a cursor row to the Long held in its first column.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

@Suppress("ktlint:standard:property-naming")
internal object CountCursorMapper : Function1<SqlCursor, Long> {
    override fun invoke(
        p1: SqlCursor,
    ): Long {
        // Any cursor that is not a FrameworkCursor makes this cast throw ClassCastException.
        val cursor = p1 as FrameworkCursor
        // A null in column 0 throws NullPointerException instead of returning a value.
        return cursor.getLong(0)!!
    }
}
