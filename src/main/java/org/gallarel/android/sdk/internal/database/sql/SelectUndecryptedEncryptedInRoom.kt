package org.gallarel.android.sdk.internal.database.sql

public data class SelectUndecryptedEncryptedInRoom(
  public val event_id: String,
  public val type: String,
  public val content: String,
)
