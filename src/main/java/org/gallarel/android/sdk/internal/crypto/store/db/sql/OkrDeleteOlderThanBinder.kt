/*
 * Binds a nullable creation timestamp at parameter index 0; bindLong takes Long?, so a null is
 * bound as NULL.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class OkrDeleteOlderThanBinder(
  private val creation_time_stamp: Long?,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindLong(0, creation_time_stamp)
  }
}
