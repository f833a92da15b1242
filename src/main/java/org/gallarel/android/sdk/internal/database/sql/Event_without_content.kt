package org.gallarel.android.sdk.internal.database.sql

/**
 * An event row for the timeline. When content_withheld is 1, content, prev_content and
 * unsigned_data came back null because they were too long to read inline.
 */
public data class Event_without_content(
  public val id: Long,
  public val event_id: String,
  public val room_id: String,
  public val type: String,
  public val content: String?,
  public val prev_content: String?,
  public val is_useless: Long,
  public val state_key: String?,
  public val origin_server_ts: Long?,
  public val sender: String?,
  public val send_state_details: String,
  public val age: Long,
  public val unsigned_data: String?,
  public val redacts: String?,
  public val decryption_result_json: String?,
  public val age_local_ts: Long,
  public val is_root_thread: Long,
  public val root_thread_event_id: String,
  public val number_of_threads: Long,
  public val thread_summary_latest_timeline_id: Long?,
  public val is_verification_state_dirty: Long,
  public val send_state_str: String?,
  public val thread_notification_state_str: String,
  public val decryption_error_code: String?,
  public val decryption_error_reason: String?,
  public val content_withheld: Long,
)
