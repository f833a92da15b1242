/*
 * Binds the two upsert arguments by position: backupLastServerHash as a string at index 0 and
 * backupLastServerNumberOfKeys as a long at index 1.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class CryptoBackupAuditQueriesBackupDataUpsert1(
  public val backupLastServerHash: String?,
  public val backupLastServerNumberOfKeys: Long?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(it: SqlPreparedStatement) {
      // The cast throws ClassCastException unless the statement is a FrameworkProgramBinder.
      val binder = it as FrameworkProgramBinder
      binder.bindString(0, backupLastServerHash)
      binder.bindLong(1, backupLastServerNumberOfKeys)
  }
}
