package org.gallarel.android.sdk.internal.database.sql

/** A timeline_event row as the thread and sending queries project it. */
public data class TimelineEvent(
  public val id: Long,
  public val event_id: String,
  public val room_id: String,
  public val ts: Double,
  public val stamp: Long,
  public val is_root_thread: Boolean,
  public val number_of_threads: Long?,
)
