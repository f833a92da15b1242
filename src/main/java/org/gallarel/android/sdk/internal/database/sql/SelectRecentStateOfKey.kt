package org.gallarel.android.sdk.internal.database.sql

public data class SelectRecentStateOfKey(
  public val txn_id: String?,
  public val event_id: String,
  public val room_id: String,
  public val origin_server_ts: Double,
  public val type: String,
  public val sender_id: String?,
  public val stamp: Double?,
  public val state_key: String?,
  public val redacted_because: String?,
  public val root: Long,
)
