/*
 * Binds the single ageLocalTs argument, a nullable Long, to parameter index 0 of the prepared
 * statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class CryptoBackupAuditQueriesAuditDeleteOlderThan1(
    public val ageLocalTs: Long?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(it: SqlPreparedStatement) {
        (it as FrameworkProgramBinder).bindLong(0, ageLocalTs)
      }
}
