/*
 * Binds user_presence_user_id at index 0, where null is allowed, and user_id at index 1. The order
 * must match the statement's placeholders.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class RoomMemberSummaryQueriesUpdateUserPresence1(
  private val user_presence_user_id: String?,
  private val user_id: String
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, user_presence_user_id)
    statement.bindString(1, user_id)
  }
}
