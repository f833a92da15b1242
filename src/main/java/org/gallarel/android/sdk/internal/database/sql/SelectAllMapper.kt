/*
 * Turns one cursor row into a value by reading thirteen columns by position and handing them to
 * the supplied mapper, which decides the result type.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class SelectAllMapper(
  private val mapper: (
    Long,
    String,
    String?,
    String,
    String?,
    String?,
    String?,
    String?,
    String?,
    String?,
    Long,
    String?,
    String
  ) -> Any
) : Function1<SqlCursor, Any> {
  /**
   * Columns 0, 1, 3, 10 and 12 use !!, so a null there throws NullPointerException; the other
   * columns pass null through.
   */
  public override operator fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2),
    cursor.getString(3)!!,
    cursor.getString(4),
    cursor.getString(5),
    cursor.getString(6),
    cursor.getString(7),
    cursor.getString(8),
    cursor.getString(9),
    cursor.getLong(10)!!,
    cursor.getString(11),
    cursor.getString(12)!!
  )
}
