/*
 * Builds an Event from 25 values, given either as an untyped vararg array or as typed parameters.
 * The vararg form checks the count, casts each slot by position, and hands the values to the typed
 * form. The typed form then passes every value to the Event constructor in the same order, so slot
 * i of the array becomes constructor argument i.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.FunctionN

internal object SelectThreadRelatedCandidatesInRoomArgsMapper : FunctionN<Event> {
  /**
   * The vararg invoke below reads exactly 25 slots, so this declared arity must change together
   * with it.
   */
  override val arity: Int = 25

  override fun invoke(
    vararg args: Any?
  ): Event {
    // A wrong count fails here with IllegalArgumentException before any cast is tried; for
    // example, 24 values would otherwise get past the earlier casts and only fail when reading
    // args[24].
    require(args.size == 25) { "Expected 25 arguments" }
    // Each slot is cast to its exact parameter type. A null in a non-null slot such as args[0],
    // args[16] or args[21] throws, and so does a value of another type, such as an Int in a Long
    // slot. Nullable slots take null unchanged.
    return invoke(
      _id = args[0] as Long,
      event_id = args[1] as String,
      room_id_ = args[2] as String,
      type_ = args[3] as String,
      state_key = args[4] as String?,
      content = args[5] as String?,
      origin_server_ts = args[6] as Long,
      sender = args[7] as String?,
      age_local_ts = args[8] as Long?,
      send_state_details = args[9] as String?,
      redacts = args[10] as String?,
      rel_type = args[11] as Long?,
      rel_user_id = args[12] as String?,
      rel_event_id = args[13] as String?,
      rel_content = args[14] as String?,
      is_root = args[15] as Long?,
      root_threads = args[16] as Long,
      root_thread = args[17] as String?,
      event_ids = args[18] as Long,
      sender_ids = args[19] as Long?,
      latest_timestamp = args[20] as Long?,
      send_state_str = args[21] as String,
      thread_notification_state_str = args[22] as String,
      thread_summary_last_edit_ts = args[23] as String?,
      thread_summary_latest_content = args[24] as String?
    )
  }

  /**
   * Typed entry point. Values fill the Event constructor by position, room_id_ and type_ its
   * room_id and type.
   */
  public operator fun invoke(
    _id: Long,
    event_id: String,
    room_id_: String,
    type_: String,
    state_key: String?,
    content: String?,
    origin_server_ts: Long,
    sender: String?,
    age_local_ts: Long?,
    send_state_details: String?,
    redacts: String?,
    rel_type: Long?,
    rel_user_id: String?,
    rel_event_id: String?,
    rel_content: String?,
    is_root: Long?,
    root_threads: Long,
    root_thread: String?,
    event_ids: Long,
    sender_ids: Long?,
    latest_timestamp: Long?,
    send_state_str: String,
    thread_notification_state_str: String,
    thread_summary_last_edit_ts: String?,
    thread_summary_latest_content: String?
  ): Event = Event(
    _id,
    event_id,
    room_id_,
    type_,
    state_key,
    content,
    origin_server_ts,
    sender,
    age_local_ts,
    send_state_details,
    redacts,
    rel_type,
    rel_user_id,
    rel_event_id,
    rel_content,
    is_root,
    root_threads,
    root_thread,
    event_ids,
    sender_ids,
    latest_timestamp,
    send_state_str,
    thread_notification_state_str,
    thread_summary_last_edit_ts,
    thread_summary_latest_content
  )
}
