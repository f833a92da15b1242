/*
 * Binds a room id and an event id to the first and second placeholders of the read marker upsert
 * statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ReadMarkerQueriesUpsert1(
  private val roomId: String,
  private val eventId: String,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(execute: SqlPreparedStatement) {
    execute.bindString(0, roomId)
    execute.bindString(1, eventId)
  }
}
