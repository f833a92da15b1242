package org.gallarel.android.sdk.internal.database.sql

/** The annotation summary of one event, with its decoded reactions. */
public data class EventAnnotationsSummary(
  public val room_id: String?,
  public val event_id: String,
  public val count: Long,
  public val chunk: ProcessedReactionList?,
)
