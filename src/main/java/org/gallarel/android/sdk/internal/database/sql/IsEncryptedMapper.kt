/*
 * Reads column 0 of the current row as a Long; a NULL there throws through the non-null assertion.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal object IsEncryptedMapper : (SqlCursor) -> Long {
    override fun invoke(cursor: SqlCursor): Long {
        val _cursor = cursor as FrameworkCursor
        return _cursor.getLong(0)!!
    }
}
