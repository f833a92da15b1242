package org.gallarel.android.sdk.internal.database.model

/**
 * A timeline chunk row. The range queries read all seven columns; the timeline queries join only
 * rowid, start_token, rangeId, roomId and next_token (the secondary constructor).
 */
public data class ChunkEntity(
  public val rowid: Long,
  public val chunkRangeId: Long?,
  public val roomId: String?,
  public val prevToken: String?,
  public val startToken: String?,
  public val endToken: String?,
  public val nextToken: String?,
) {
  public constructor(
    rowid: Long,
    start_token: String?,
    rangeId: Long?,
    roomId: String?,
    next_token: String?,
  ) : this(rowid, rangeId, roomId, null, start_token, null, next_token)
}
