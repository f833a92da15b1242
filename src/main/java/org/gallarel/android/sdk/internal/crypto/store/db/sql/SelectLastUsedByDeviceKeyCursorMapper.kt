/*
 * Passes column 0 of the single-row result, the session_id or null, to the supplied mapper.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

class SelectLastUsedByDeviceKeyCursorMapper<T : Any>(
  private val mapper: (String?) -> T
) : (SqlCursor) -> T {

  override fun invoke(cursor: SqlCursor): T = mapper.invoke(
      cursor.getString(0)
  )
}
