package org.gallarel.android.sdk.internal.database.sql

/** A read receipt: who read which event, and when. */
public data class Receipt(
  public val event_id: String,
  public val user_id: String,
  public val ts: Double,
)
