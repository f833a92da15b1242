/*
 * Binds the stored event id as the only string parameter, at index 0, of a prepared statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

private class TouchByEventIdBinder(private val eventId: String) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, eventId)
  }
}
