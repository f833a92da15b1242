/*
 * Binds the nullable unsigned_data string at position 0 and the non-null id as a Long at position
 * 1.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpdateUnsignedDataByIdBinder(
        private val unsigned_data: String?,
        private val id: Long,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, unsigned_data)
    statement.bindLong(1, id)
  }
}
