package org.gallarel.android.sdk.internal.database.sql

public data class SelectReferences(
  public val event_id: String,
  public val json_chunk: String,
  public val room_id: String,
)
