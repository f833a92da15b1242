/*
 * Passes eight values unchanged to the Chunk constructor in order. It has the Function8 shape that
 * SelectByTokensMapper accepts, so it can be used as that mapper's builder.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.Function8

internal object SelectByTokensChunkFactory : Function8<Long, String, String?, String?, Long, Long,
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
