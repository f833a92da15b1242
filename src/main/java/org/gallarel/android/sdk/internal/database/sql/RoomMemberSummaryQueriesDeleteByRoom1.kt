/*
 * Binds the held room_id to placeholder index 0 of the prepared statement it is given.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class RoomMemberSummaryQueriesDeleteByRoom1(
  private val room_id: String
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, room_id)
  }
}
