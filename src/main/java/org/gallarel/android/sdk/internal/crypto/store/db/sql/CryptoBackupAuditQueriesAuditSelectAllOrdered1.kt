/*
 * Reads one cursor row into T by giving the mapper columns 0 to 3 in order: two longs, then two
 * strings.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class CryptoBackupAuditQueriesAuditSelectAllOrdered1<out T : Any> (
    public val mapper: (Long, Long?, String?, String?) -> T,
) : Function1<SqlCursor, T> {
    override fun invoke(it: SqlCursor): T {
      val cursor = it as FrameworkCursor
      // Column 0 is forced non-null with !!, so a null id throws; the later three columns may be
      // null.
      return mapper(
        cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getString(2),
      cursor.getString(3)
    )
    }
}
