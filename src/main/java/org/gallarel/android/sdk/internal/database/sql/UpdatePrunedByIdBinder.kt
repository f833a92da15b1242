/*
 * Binds content and unsigned_data as nullable strings at positions 0 and 1, and the non-null id as
 * a Long at position 2.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpdatePrunedByIdBinder(
        private val content: String?,
        private val unsigned_data: String?,
        private val id: Long,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, content)
    statement.bindString(1, unsigned_data)
    statement.bindLong(2, id)
  }
}
