/*
 * Builds a Timeline_event from twelve values by passing each one to its constructor in parameter
 * order. The object matches the Function12 shape that a cursor mapper with twelve columns can
 * call.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.Function12

private object TimelineEventQueriesSelectLatestUnreadEvent2 :
  Function12<Long, Long, String, String, Long?, Long, Long?, String?, Long, String?, String?, Long, Timeline_event> {
  /**
   * The parameter order mirrors the constructor's, so reordering either one silently swaps values
   * of equal type, such as id and chunk_id.
   */
  override fun invoke(
    id: Long,
    chunk_id: Long,
    event_id: String,
    room_id_: String,
    sender_id: Long?,
    ordering: Long,
    thread_root_ordering: Long?,
    sender: String?,
    origin_server_ts: Long,
    content: String?,
    stateKey: String?,
    updated_at: Long
  ): Timeline_event {
    return Timeline_event(
      id,
      chunk_id,
      event_id,
      room_id_,
      sender_id,
      ordering,
      thread_root_ordering,
      sender,
      origin_server_ts,
      content,
      stateKey,
      updated_at
    )
  }
}
