/*
 * Turns one row of a select-by-id query into an object by reading 25 columns by position and
 * passing them, in order, to the mapper given at construction. The types and nullability of the
 * columns are fixed here, so that mapper must accept this exact 25-argument layout.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectByIdCursorMapper(
    private val mapper: FunctionN<Any>
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any {
    // Fails with ClassCastException when given any other SqlCursor implementation.
    cursor as FrameworkCursor
    return mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!,
        cursor.getString(7),
        cursor.getLong(8),
        cursor.getString(9),
        cursor.getString(10),
        cursor.getLong(11),
        cursor.getString(12),
        cursor.getString(13),
        cursor.getString(14),
        cursor.getLong(15),
        cursor.getLong(16)!!,
        cursor.getString(17),
        cursor.getLong(18)!!,
        cursor.getLong(19),
        cursor.getLong(20),
        cursor.getString(21)!!,
        cursor.getString(22)!!,
        cursor.getString(23),
        cursor.getString(24)
    )
  }
}
