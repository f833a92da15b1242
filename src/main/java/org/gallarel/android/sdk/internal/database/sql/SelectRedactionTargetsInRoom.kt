package org.gallarel.android.sdk.internal.database.sql

public data class SelectRedactionTargetsInRoom(
  public val id: Long,
  public val redacted_because: String?,
  public val room_id: String,
  public val type: String,
)
