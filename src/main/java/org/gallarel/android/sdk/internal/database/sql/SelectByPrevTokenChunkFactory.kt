/*
 * Produces a Chunk from eight positional values with no checks or conversion. It fits the
 * Function8 parameter of SelectByPrevTokenMapper, which supplies the values in this same order.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.Function8

internal object SelectByPrevTokenChunkFactory : Function8<Long, String, String?, String?, Long, Long,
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
