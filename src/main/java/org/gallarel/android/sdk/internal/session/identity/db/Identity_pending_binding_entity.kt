package org.gallarel.android.sdk.internal.session.identity.db

/** One row of identity_pending_binding_entity. */
public data class Identity_pending_binding_entity(
  public val three_pid: String,
  public val client_secret: String,
  public val send_attempt: Long,
  public val sid: String,
)
