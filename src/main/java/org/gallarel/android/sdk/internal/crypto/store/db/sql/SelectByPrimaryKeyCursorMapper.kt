/*
 * Reads columns 0 to 7 of the current cursor row in order and hands them to the mapper. Columns 0,
 * 6 and 7 must be non-null or !! throws, while columns 1 to 5 may be null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal class SelectByPrimaryKeyCursorMapper<T>(
    private val mapper: (String, String?, String?, String?, String?, String?, Long, Long) -> T
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)!!,
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3),
    cursor.getString(4),
    cursor.getString(5),
    cursor.getLong(6)!!,
    cursor.getLong(7)!!
  )
}
