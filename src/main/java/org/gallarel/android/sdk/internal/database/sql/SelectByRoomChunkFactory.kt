/*
 * Wraps eight positional values in a Chunk with no conversion. Its Function8 signature matches
 * what SelectByRoomMapper expects as its builder.
 */
package org.gallarel.android.sdk.internal.database.sql


internal object SelectByRoomChunkFactory : Function8<Long, String, String?, String?, Long, Long,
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
