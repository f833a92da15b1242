package org.gallarel.android.sdk.internal.database.model

/** A current_state_event row; [root] is the event it points to, when a store has loaded it. */
public data class CurrentStateEventEntity(
  public val room_id: String,
  public val type: String,
  public val state_key: String,
  public val event_id: String,
) {
  @JvmField
  public var root: EventEntity? = null
}
