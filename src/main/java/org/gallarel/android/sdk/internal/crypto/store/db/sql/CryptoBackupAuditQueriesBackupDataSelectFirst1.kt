/*
 * Maps one cursor row to T by passing column 0 as a required Long, column 1 as a String and column
 * 2 as a Long.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class CryptoBackupAuditQueriesBackupDataSelectFirst1<out T : Any> (
    public val mapper: (Long, String?, Long?) -> T,
) : Function1<SqlCursor, T> {
    override fun invoke(it: SqlCursor): T {
      val cursor = it as FrameworkCursor
      // The !! on column 0 throws when it is null; columns 1 and 2 may be null.
      return mapper(
        cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2)
    )
    }
}
