package org.gallarel.android.sdk.internal.session.identity.db

/** One row of identity_data_entity. */
public data class Identity_data_entity(
  public val identity_server_url: String?,
  public val token: String?,
  public val hash_lookup_pepper: String?,
  public val hash_lookup_algorithm: String,
  public val user_consent: Long,
)
