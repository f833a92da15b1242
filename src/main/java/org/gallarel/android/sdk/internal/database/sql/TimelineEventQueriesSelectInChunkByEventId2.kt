/*
 * Builds a Timeline_event from twelve column values by passing each argument straight to its
 * constructor in the same order. It can be used wherever a twelve-argument function producing a
 * Timeline_event is expected.
 */
package org.gallarel.android.sdk.internal.database.sql


/**
 * The type arguments fix the parameter order. The nullable slots (sender_id, thread_root_ordering,
 * sender, content, stateKey) pass through unchanged.
 */
internal object TimelineEventQueriesSelectInChunkByEventId2 :
  Function12<Long, Long, String, String, Long?, Long, Long?, String?, Long, String?, String?, Long, Timeline_event> {
  override fun invoke(
    id: Long,
    chunk_id: Long,
    event_id_: String,
    room_id: String,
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
      event_id_,
      room_id,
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
