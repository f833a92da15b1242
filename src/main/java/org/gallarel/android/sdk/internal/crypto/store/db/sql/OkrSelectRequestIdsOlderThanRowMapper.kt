package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

/**
 * Reads column 0, the only selected column, as a nullable request id and passes it to the mapper.
 */
internal class OkrSelectRequestIdsOlderThanRowMapper<out T : Any>(
  private val mapper: (request_id: String?) -> T,
) : Function1<SqlCursor, T> {
  public override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)
  )
}
