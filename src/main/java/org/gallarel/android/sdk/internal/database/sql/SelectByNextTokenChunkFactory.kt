/*
 * Creates a Chunk by passing the eight values straight to its constructor in the same order. It
 * has the Function8 shape that SelectByNextTokenMapper takes, so it can serve as that mapper's
 * builder.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.Function8

internal object SelectByNextTokenChunkFactory : Function8<Long, String, String?, String?, Long, Long,
    String?, Long, Chunk> {
  public override fun invoke(
    id: Long,
    roomId: String,
    prevToken: String?,
    nextToken: String?,
    isLastForward: Long,
    isLastBackward: Long,
    rootThreadEventId: String?,
    isLastForwardThread: Long,
  ): Chunk = Chunk(
        id,
        roomId,
        prevToken,
        nextToken,
        isLastForward,
        isLastBackward,
        rootThreadEventId,
        isLastForwardThread,
      )
}
