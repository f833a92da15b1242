/*
 * Converts the current cursor row to T, passing columns 0 to 3 to the mapper as long, long,
 * string, string.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class CryptoBackupAuditQueriesAuditSelectByTypeOrdered1<out T : Any> (
    public val mapper: (Long, Long?, String?, String?) -> T,
) : Function1<SqlCursor, T> {
    override fun invoke(it: SqlCursor): T {
      val cursor = it as FrameworkCursor
      // A null in column 0 throws NullPointerException through !!; columns 1 to 3 are passed as
      // they are.
      return mapper(
        cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getString(2),
      cursor.getString(3)
    )
    }
}
