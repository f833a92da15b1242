/*
 * Reads a Long from column 0 of a FrameworkCursor; the !! throws NullPointerException when that
 * column yields null.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class EventQueriesLastInsertRowIdReader : Function1<SqlCursor, Long> {
    override fun invoke(cursor: SqlCursor): Long {
        return (cursor as FrameworkCursor).getLong(0)!!
    }
}
