/*
 * Turns a one-column count row into a Long and throws if column 0 is null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal object CountAllCursorMapper : (SqlCursor) -> Long {
    override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
