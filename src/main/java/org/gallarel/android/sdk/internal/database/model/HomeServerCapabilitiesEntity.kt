package org.gallarel.android.sdk.internal.database.model

/**
 * The home_server_capabilities row; disable_network_constraint is the one nullable flag and
 * sync_profile_fields_support a level (0 unsupported, 1 unstable prefixes, 2 stable).
 */
public data class HomeServerCapabilitiesEntity(
  public val id: Long,
  public val can_change_password: Boolean,
  public val can_change_display_name: Boolean,
  public val can_change_avatar: Boolean,
  public val can_change_3pid: Boolean,
  public val room_versions_json: String?,
  public val max_upload_file_size: Long,
  public val last_version_identity_server_supported: Boolean,
  public val default_identity_server_url: String?,
  public val last_updated_timestamp: Long,
  public val can_use_threading: Boolean,
  public val can_control_logout_devices: Boolean,
  public val can_login_with_qr_code: Boolean,
  public val can_use_thread_read_receipts_and_notifications: Boolean,
  public val can_remotely_toggle_push_notifications_of_devices: Boolean,
  public val can_redact_event_with_relations: Boolean,
  public val can_view_unredacted_content: Boolean,
  public val external_account_management_url: String?,
  public val external_account_management_supported_actions: String?,
  public val authentication_issuer: String?,
  public val disable_network_constraint: Boolean?,
  public val can_use_authenticated_media: Boolean,
  public val forget_forced_upon_leave: Boolean,
  public val can_block_invites: Boolean,
  public val can_use_simplified_sliding_sync: Boolean,
  public val can_use_paginated_sync: Boolean,
  public val sync_profile_fields_support: Long,
  public val can_use_sliding_sync_profiles: Boolean,
)
