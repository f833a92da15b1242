/*
 * Turns 25 loosely typed values into an Event. The vararg invoke first checks the count. It then
 * casts each position to the type of the matching typed parameter and forwards the values, in the
 * same order, to the typed invoke. That invoke passes them by position to the Event constructor. A
 * cast to a non-null type throws on null or on a value of another type, while casts to String? or
 * Long? let null through.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.FunctionN

private object EventQueriesSelectContentLikeCandidates2 : FunctionN<Event> {
  /**
   * Must stay equal to the count that the vararg invoke requires below.
   */
  override val arity: Int
    get() = 25

  override fun invoke(vararg parameters: Any?): Event {
    // Fails with IllegalArgumentException before any cast, so a call with 24 values gets this
    // message rather than an index error at parameters[24].
    require(parameters.size == 25) { "Expected 25 arguments" }
    return invoke(
        parameters[0] as Long,
        parameters[1] as String,
        parameters[2] as String,
        parameters[3] as String,
        parameters[4] as String?,
        parameters[5] as String?,
        parameters[6] as Long,
        parameters[7] as String?,
        parameters[8] as Long?,
        parameters[9] as String?,
        parameters[10] as String?,
        parameters[11] as Long?,
        parameters[12] as String?,
        parameters[13] as String?,
        parameters[14] as String?,
        parameters[15] as Long?,
        parameters[16] as Long,
        parameters[17] as String?,
        parameters[18] as Long,
        parameters[19] as Long?,
        parameters[20] as Long?,
        parameters[21] as String,
        parameters[22] as String,
        parameters[23] as String?,
        parameters[24] as String?,
    )
  }

  /**
   * Every value reaches Event by position, so the order here must match the constructor's order
   * exactly.
   */
  public operator fun invoke(
    id: Long,
    event_id: String,
    room_id: String,
    type_: String,
    content: String?,
    unsigned: String?,
    origin_server_ts: Long,
    sender: String?,
    age: Long?,
    state_key: String?,
    prev_content: String?,
    age_local_ts: Long?,
    lifeCycleMigrationDate: String?,
    aliasesMigration: String?,
    linkedEvents: String?,
    isRedactedMigration: Long?,
    is_redacted: Long,
    redacts: String?,
    is_root: Long,
    decrypted_originServerTs: Long?,
    decrypted_ageLocalTs: Long?,
    send_state_str: String,
    thread_notification_state_str: String,
    thread_id: String?,
    content_txt: String?,
  ): Event = Event(id, event_id, room_id, type_, content, unsigned, origin_server_ts, sender, age,
      state_key, prev_content, age_local_ts, lifeCycleMigrationDate, aliasesMigration,
      linkedEvents, isRedactedMigration, is_redacted, redacts, is_root, decrypted_originServerTs,
      decrypted_ageLocalTs, send_state_str, thread_notification_state_str, thread_id, content_txt)
}
