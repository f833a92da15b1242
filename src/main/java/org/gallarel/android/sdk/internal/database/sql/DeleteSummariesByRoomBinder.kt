/*
 * This has the same shape as the receipt binder: it stores a room id and binds it at parameter
 * index 0 when invoked.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class DeleteSummariesByRoomBinder(
  private val room_id: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, room_id)
  }
}
