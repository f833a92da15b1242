/*
 * Builds an Event from 25 values through two entry points. The vararg invoke, required by
 * FunctionN, checks the count and casts each slot to its typed parameter. It then calls the typed
 * invoke, which passes every value to the Event constructor in the same order.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.FunctionN

private object TimelineEventQueriesSelectMentionCandidatesInChunkAfterTs2 : FunctionN<Event> {
  /**
   * Must stay equal to the typed invoke's parameter count and to the size checked by require.
   */
  override val arity: Int
    get() = 25

  override fun invoke(vararg args: Any?): Event {
    // A call with any count other than 25 fails here with IllegalArgumentException, before any
    // slot is cast.
    require(args.size == 25) { "Expected 25 arguments" }
    // Slots 0, 6, 16 and 18 accept any Number through toLong(), for example a boxed Int. The
    // remaining Long? slots use a direct cast, so an Int in slot 15 throws ClassCastException. A
    // null in a non-null slot such as args[21] also makes its cast throw.
    return invoke(
      (args[0] as Number).toLong(),
      args[1] as String,
      args[2] as String,
      args[3] as String,
      args[4] as String?,
      args[5] as String?,
      (args[6] as Number).toLong(),
      args[7] as String?,
      args[8] as Long?,
      args[9] as String?,
      args[10] as String?,
      args[11] as Long?,
      args[12] as String?,
      args[13] as String?,
      args[14] as String?,
      args[15] as Long?,
      (args[16] as Number).toLong(),
      args[17] as String?,
      (args[18] as Number).toLong(),
      args[19] as Long?,
      args[20] as Long?,
      args[21] as String,
      args[22] as String,
      args[23] as String?,
      args[24] as String?
    )
  }

  /**
   * Typed overload that adds no checks. Its parameter order must stay aligned with the casts above
   * and with Event's constructor.
   */
  fun invoke(
    id: Long,
    event_id_: String,
    room_id: String,
    type_: String,
    sender: String?,
    content: String?,
    origin_server_ts: Long,
    unsigned: String?,
    age_local_ts: Long?,
    redacted_because: String?,
    state_key: String?,
    depth: Long?,
    thread_id: String?,
    receipt_thread_id: String?,
    receipt_thread_type: String?,
    chunk: Long?,
    local_id: Long,
    content_hash: String?,
    rank: Long,
    created_at: Long?,
    updated_at: Long?,
    send_state_str: String,
    thread_notification_state_str: String,
    redaction_sender: String?,
    receipt_user: String?
  ): Event {
    return Event(
      id,
      event_id_,
      room_id,
      type_,
      sender,
      content,
      origin_server_ts,
      unsigned,
      age_local_ts,
      redacted_because,
      state_key,
      depth,
      thread_id,
      receipt_thread_id,
      receipt_thread_type,
      chunk,
      local_id,
      content_hash,
      rank,
      created_at,
      updated_at,
      send_state_str,
      thread_notification_state_str,
      redaction_sender,
      receipt_user
    )
  }
}
