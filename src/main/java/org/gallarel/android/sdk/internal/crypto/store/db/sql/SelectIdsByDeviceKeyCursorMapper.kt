/*
 * Reads column 0, the session_id, as a nullable string and hands it to the caller's mapper.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

class SelectIdsByDeviceKeyCursorMapper<T : Any>(
  private val mapper: (String?) -> T
) : (SqlCursor) -> T {

  override fun invoke(cursor: SqlCursor): T = mapper.invoke(
      cursor.getString(0)
  )
}
