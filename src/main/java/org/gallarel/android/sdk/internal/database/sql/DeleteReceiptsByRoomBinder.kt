/*
 * Captures a room id and binds it as parameter 0 of whatever prepared statement it is invoked on.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class DeleteReceiptsByRoomBinder(
  private val room_id: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, room_id)
  }
}
