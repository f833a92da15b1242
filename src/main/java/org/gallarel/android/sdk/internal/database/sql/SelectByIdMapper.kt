/*
 * Turns the current cursor row into a Chunk by reading eight columns by position and handing them
 * to an injected Function8 such as SelectByIdChunkFactory.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function8
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectByIdMapper(
    private val mapper: Function8<Long, String, String?, String?, Long, Long, String?, Long, Chunk>,
) : Function1<SqlCursor, Chunk> {
  public override fun invoke(cursor: SqlCursor): Chunk {
    val cursor = cursor as FrameworkCursor
    // Columns 0, 1, 4, 5 and 7 are forced non-null with !!, so a NULL there throws
    // NullPointerException; columns 2, 3 and 6 may be null.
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
