/*
 * Converts one cursor row into a Chunk by reading columns 0 to 7 by position and forwarding them
 * to the injected builder function.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectByRoomMapper(
    private val mapper: Function8<Long, String, String?, String?, Long, Long, String?, Long, Chunk>,
) : Function1<SqlCursor, Chunk> {
  public override fun invoke(cursor: SqlCursor): Chunk {
    val cursor = cursor as FrameworkCursor
    // The !! calls make columns 0, 1, 4, 5 and 7 required, while columns 2, 3 and 6 may be null.
    val id = cursor.getLong(0)!!
    val roomId = cursor.getString(1)!!
    val prevToken = cursor.getString(2)
    val nextToken = cursor.getString(3)
    val isLastForward = cursor.getLong(4)!!
    val isLastBackward = cursor.getLong(5)!!
    val rootThreadEventId = cursor.getString(6)
    val isLastForwardThread = cursor.getLong(7)!!
    return mapper(id ,roomId ,prevToken ,nextToken ,isLastForward ,isLastBackward ,rootThreadEventId ,isLastForwardThread)
  }
}
