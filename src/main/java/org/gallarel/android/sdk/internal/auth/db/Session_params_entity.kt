package org.gallarel.android.sdk.internal.auth.db

/** One row of session_params_entity. */
public data class Session_params_entity(
  public val session_id: String,
  public val user_id: String,
  public val credentials_json: String,
  public val home_server_connection_config_json: String,
  public val is_token_valid: Long,
  public val login_type: String,
)
