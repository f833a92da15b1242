/*
 * Binds three insert arguments into a prepared statement by position: ageLocalTs as a long at
 * index 0, then type and contentJson as strings at 1 and 2.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class CryptoBackupAuditQueriesAuditInsert1(
  public val ageLocalTs: Long?,
  public val type: String?,
  public val contentJson: String?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(it: SqlPreparedStatement) {
      // The cast fails with ClassCastException for any other statement type.
      val binder = it as FrameworkProgramBinder
      binder.bindLong(0, ageLocalTs)
      binder.bindString(1, type)
      binder.bindString(2, contentJson)
  }
}
