/*
 * Reads the fourteen columns of the current cursor row and hands them, in column order, to a
 * caller-supplied Function14 that builds the result.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function14
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectFirstCursorMapper<T : Any>(
    private val mapper: Function14<String, String?, String?, String?, Long, Long, Long, String?, Long, String?, String?, String?, String?, String?, T>,
) : Function1<SqlCursor, T> {
    override fun invoke(
        p1: SqlCursor,
    ): T {
        val cursor = p1 as FrameworkCursor
        // Columns 0, 4, 5, 6 and 8 are forced non-null with !!, so a null in any of them throws
        // NullPointerException. The other nine columns may be null.
        return mapper.invoke(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getLong(4)!!, cursor.getLong(5)!!, cursor.getLong(6)!!, cursor.getString(7), cursor.getLong(8)!!, cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13))
    }
}
