/*
 * Binds four strings into a prepared statement at indices 0 to 3, in constructor order: request
 * id, sender id, from device, event JSON.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class KrrInsertBinder(
  private val request_id: String,
  private val sender_id: String,
  private val from_device: String,
  private val event_json: String,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindString(0, request_id)
    statement.bindString(1, sender_id)
    statement.bindString(2, from_device)
    statement.bindString(3, event_json)
  }
}
