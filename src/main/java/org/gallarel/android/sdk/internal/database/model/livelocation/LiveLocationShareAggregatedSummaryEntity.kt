package org.gallarel.android.sdk.internal.database.model.livelocation

/** The aggregated state of one live location share: its beacon events and time window. */
public data class LiveLocationShareAggregatedSummaryEntity(
  @JvmField public val eventId: String,
  @JvmField public var relatedEventIds: List<String>,
  @JvmField public val roomId: String,
  @JvmField public val userId: String,
  @JvmField public var isActive: Boolean?,
  @JvmField public var startOfLiveTimestampMillis: Long?,
  @JvmField public var endOfLiveTimestampMillis: Long?,
  @JvmField public var lastLocationContent: String?,
)
