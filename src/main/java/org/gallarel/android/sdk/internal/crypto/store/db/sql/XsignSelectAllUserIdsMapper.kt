/*
 * Returns column 0 of the current row as a String, and throws if that column is null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal object XsignSelectAllUserIdsMapper : (SqlCursor) -> String {
    override fun invoke(cursor: SqlCursor): String {
        return cursor.getString(0)!!
    }
}
