package org.gallarel.android.sdk.internal.database.sql

/** One reaction key on an event, counted. */
public data class ReactionAccumulated(
  public val count: Long,
  public val addedByMe: Boolean,
  public val created_at: Long,
  public val reaction_key: String,
  public val annotation_event_id: String,
)
