/*
 * Builds an Event from 25 untyped values. The vararg invoke checks the count and casts each slot
 * to the type of the typed parameter at the same index. The typed invoke passes them all, by
 * position, to the Event constructor. A cast to a non-null type throws on null or on a mismatched
 * value, while a cast to String? or Long? lets null through.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.FunctionN

private object EventQueriesSelectLatestThreadReply2 : FunctionN<Event> {
  /**
   * Kept in step with the count checked by the vararg invoke.
   */
  override val arity: Int
    get() = 25

  override fun invoke(vararg parameters: Any?): Event {
    // A wrong count stops here with IllegalArgumentException before any cast runs.
    require(parameters.size == 25) { "Expected 25 arguments" }
    // Slots 16 and 18 are cast to non-null Long, while 19 and 20 accept null, following the
    // nullability of is_redacted, is_root and the two decrypted timestamps.
    return invoke(parameters[0] as Long, parameters[1] as String, parameters[2] as String,
        parameters[3] as String, parameters[4] as String?, parameters[5] as String?,
        parameters[6] as Long, parameters[7] as String?, parameters[8] as Long?, parameters[9] as
        String?, parameters[10] as String?, parameters[11] as Long?, parameters[12] as String?,
        parameters[13] as String?, parameters[14] as String?, parameters[15] as Long?,
        parameters[16] as Long, parameters[17] as String?, parameters[18] as Long, parameters[19] as
        Long?, parameters[20] as Long?, parameters[21] as String, parameters[22] as String,
        parameters[23] as String?, parameters[24] as String?,)
  }

  /**
   * room_id_ fills Event's third argument, and all 25 values are passed positionally.
   */
  public operator fun invoke(
    id: Long,
    event_id: String,
    room_id_: String,
    type: String,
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
  ): Event = Event(
      id, event_id, room_id_, type, content, unsigned, origin_server_ts, sender, age,
      state_key, prev_content, age_local_ts, lifeCycleMigrationDate, aliasesMigration,
      linkedEvents, isRedactedMigration, is_redacted, redacts, is_root, decrypted_originServerTs,
      decrypted_ageLocalTs, send_state_str, thread_notification_state_str, thread_id, content_txt)
}
