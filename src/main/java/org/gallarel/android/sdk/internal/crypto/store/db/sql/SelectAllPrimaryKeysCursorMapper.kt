/*
 * Reads column 0 of each row as a String, and throws through !! when it is null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal object SelectAllPrimaryKeysCursorMapper : (SqlCursor) -> String {
    override fun invoke(cursor: SqlCursor): String = cursor.getString(0)!!
}
