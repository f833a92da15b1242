package org.gallarel.android.sdk.internal.database.sql

/** A live location share row as selectRunningByRoom reads it. */
public data class LiveLocationShareAggregatedSummary(
  public val event_id: String,
  public val is_live: Boolean,
  public val room_id: String,
  public val aggregated_summary_id: Long,
)
