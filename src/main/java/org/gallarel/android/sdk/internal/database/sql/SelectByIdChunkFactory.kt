/*
 * Builds a Chunk from eight column values in the order SelectByIdMapper reads them, with no
 * conversion or validation. Its Function8 shape matches that mapper's constructor parameter, so it
 * can be passed straight in.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.Function8

internal object SelectByIdChunkFactory : Function8<Long, String, String?, String?, Long, Long, String?,
    Long, Chunk> {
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
