/*
 * Turns the cursor's current row into a caller-built value: each mapper reads columns by position
 * and passes them, in column order, to its supplied function. A null in any column read with !!
 * throws NullPointerException.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor
import kotlin.jvm.functions.FunctionN

// Reads the id and recent room ids columns of a breadcrumbs row and hands them to the mapper.
internal class SelectFirstCursorMapper<T : Any>(private val mapper: (Long, String) -> T) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T {
        val cursor_ = cursor as FrameworkCursor
        return mapper(
            cursor_.getLong(0)!!,
            cursor_.getString(1)!!
        )
    }
}

internal class HomeServerCapabilitiesSelectFirstCursorMapper(
    private val mapper: FunctionN<Any>,
) : Function1<SqlCursor, Any> {
  /**
   * Passes 28 values, columns 0 to 27, positionally; only columns 5, 8, 17, 18 and 19 (strings)
   * and 20 (a long) may be null, so the mapper must accept exactly this order and arity.
   */
  override fun invoke(cursor: SqlCursor): Any {
    return mapper.invoke(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getLong(2)!!,
        cursor.getLong(3)!!,
        cursor.getLong(4)!!,
        cursor.getString(5),
        cursor.getLong(6)!!,
        cursor.getLong(7)!!,
        cursor.getString(8),
        cursor.getLong(9)!!,
        cursor.getLong(10)!!,
        cursor.getLong(11)!!,
        cursor.getLong(12)!!,
        cursor.getLong(13)!!,
        cursor.getLong(14)!!,
        cursor.getLong(15)!!,
        cursor.getLong(16)!!,
        cursor.getString(17),
        cursor.getString(18),
        cursor.getString(19),
        cursor.getLong(20),
        cursor.getLong(21)!!,
        cursor.getLong(22)!!,
        cursor.getLong(23)!!,
        cursor.getLong(24)!!,
        cursor.getLong(25)!!,
        cursor.getLong(26)!!,
        cursor.getLong(27)!!,
    )
  }
}

internal class SyncSelectFirstCursorMapper(private val mapper: (`value`: Long, `nextBatch`: String?) -> Any) :
    Function1<@ParameterName(name = "cursor") SqlCursor, Any> {
    /**
     * The cast also smart-casts cursor for the getString(1) call; column 1 may be null, column 0
     * may not.
     */
    override operator fun invoke(cursor: SqlCursor): Any = mapper.invoke(
      (cursor as FrameworkCursor).getLong(0)!!,
      cursor.getString(1)
    )
}
