package org.gallarel.android.sdk.internal.database.model

/** How far back a room's poll history has been loaded. */
public data class PollHistoryStatusEntity(
  @JvmField public val roomId: String,
  @JvmField public var currentTimestampTargetBackwardMs: Long?,
  @JvmField public var oldestTimestampTargetReachedMs: Long?,
  @JvmField public var oldestEventIdReached: String?,
  @JvmField public var mostRecentEventIdReached: String?,
  @JvmField public var isEndOfPollsBackward: Boolean,
)
