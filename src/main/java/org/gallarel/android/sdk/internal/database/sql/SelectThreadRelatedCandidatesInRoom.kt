package org.gallarel.android.sdk.internal.database.sql

public data class SelectThreadRelatedCandidatesInRoom(
  public val event_id: String,
  public val relates_to_content_event_id: String,
)
