package org.gallarel.android.sdk.internal.database.sql

public data class RoomTagFlags(
  public val room_id: String,
  public val is_favorite: Boolean,
  public val is_low_priority: Boolean,
  public val is_server_notice: Boolean,
)
