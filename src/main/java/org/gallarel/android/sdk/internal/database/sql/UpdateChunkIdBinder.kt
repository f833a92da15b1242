/*
 * Binds a nullable chunk id at index 0 and a row id at index 1 of a prepared statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

private class UpdateChunkIdBinder(
  private val chunkId: Long?,
  private val id: Long
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, chunkId)
    statement.bindLong(1, id)
  }
}
