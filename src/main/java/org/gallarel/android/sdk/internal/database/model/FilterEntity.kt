package org.gallarel.android.sdk.internal.database.model

/** The stored sync filter: its body, the room event filter and the id the server gave it. */
public data class FilterEntity(
  public val id: Long,
  public val filter_body_json: String?,
  public val room_event_filter_json: String?,
  public val filter_id: String?,
)
