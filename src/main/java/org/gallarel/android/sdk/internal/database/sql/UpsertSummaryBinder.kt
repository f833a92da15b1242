/*
 * Binds an event id at index 0 and a room id at index 1; both are non-null Strings.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpsertSummaryBinder(
  private val event_id: String,
  private val room_id: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, event_id)
    statement.bindString(1, room_id)
  }
}
