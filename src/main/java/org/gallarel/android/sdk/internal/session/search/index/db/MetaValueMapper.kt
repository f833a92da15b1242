/*
 * Returns column 0 of the current row as a non-null String.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

private object MetaValueMapper : (SqlCursor) -> String {
    override fun invoke(cursor: SqlCursor): String {
        // Throws if the cursor is not a FrameworkCursor or if the value is NULL.
        cursor as FrameworkCursor
        return cursor.getString(0)!!
    }
}
