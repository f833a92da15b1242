/*
 * Carries one event as stored. content, prev_content, unsigned_data and decryption_result_json are
 * raw JSON that the mappers decode, and states such as send_state_str are enum names kept as text.
 */
package org.gallarel.android.sdk.internal.database.model

/**
 * An event row in column order. The thread and poll queries read a shorter projection, built by
 * the secondary constructor; the columns it lacks stay null.
 */
public data class EventEntity(
  public val id: Long?,
  public val event_id: String,
  public val room_id: String,
  public val type: String,
  public val content: String?,
  public val prev_content: String?,
  public val is_useless: Boolean,
  public val state_key: String?,
  public val origin_server_ts: Long?,
  public val sender: String?,
  public val send_state_details: String?,
  public val age: Long?,
  public val unsigned_data: String?,
  public val redacts: String?,
  public val decryption_result_json: String?,
  public val age_local_ts: Long?,
  public val is_root_thread: Boolean?,
  public val root_thread_event_id: String?,
  public val number_of_threads: Int?,
  public val thread_summary_latest_timeline_id: Long?,
  public val is_verification_state_dirty: Boolean?,
  public val send_state_str: String?,
  public val thread_notification_state_str: String?,
  public val decryption_error_code: String?,
  public val decryption_error_reason: String?,
  public val aggregated_summary_id: Long? = null,
) {
  /**
   * Arguments map by position. sending_state fills send_state_str, and decrypt_error fills
   * decryption_error_reason while decryption_error_code stays null. id is null, and is_useless,
   * the one non-null column the projection lacks, is false.
   */
  public constructor(
    event_id: String,
    room_id: String,
    content: String,
    sender: String,
    decrypt_error: String?,
    redacts: String?,
    type: String,
    age_local_ts: Long,
    stateKey: String?,
    origin_server_ts: Long,
    sending_state: String,
    aggregated_summary_id: Long,
    rootThreadEventId: String,
  ) : this(null, event_id, room_id, type, content, null, false, stateKey, origin_server_ts, sender,
      null, null, null, redacts, null, age_local_ts, null, rootThreadEventId, null, null, null,
      sending_state, null, null, decrypt_error, aggregated_summary_id)
}
