/*
 * Reads column zero as a Long, the same way the event-exists mapper does. It throws if that column
 * is SQL NULL.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal object IsRoomIndexedMapper : (SqlCursor) -> Long {
  public override fun invoke(cursor: SqlCursor): Long {
    return (cursor as FrameworkCursor).getLong(0)!!
  }
}
