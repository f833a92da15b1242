/*
 * Reads the first column of a cursor row as a non-null String.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

private object CrawledTokenMapper : (SqlCursor) -> String {
    override fun invoke(cursor: SqlCursor): String {
        // The cast throws unless the cursor is a FrameworkCursor, and !! throws if column 0 is
        // NULL.
        cursor as FrameworkCursor
        return cursor.getString(0)!!
    }
}
