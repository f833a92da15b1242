/*
 * Builds a T from each cursor row by reading five columns in order, four strings and then a long,
 * and passing them to the given mapper.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

class OlmSessionSelectByPrimaryKeyCursorMapper<T : Any>(
  private val mapper: (String, String?, String?, String?, Long) -> T
) : (SqlCursor) -> T {

  /**
   * Columns 0 and 4 use !!, so a NULL there throws NullPointerException.
   */
  override fun invoke(cursor: SqlCursor): T = mapper.invoke(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)!!
  )
}
