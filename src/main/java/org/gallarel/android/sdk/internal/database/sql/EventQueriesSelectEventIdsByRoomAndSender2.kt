/*
 * Converts five row values into a SelectEventIdsByRoomAndSender.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.Function5

private object EventQueriesSelectEventIdsByRoomAndSender2 : Function5<String, String, String?,
		String?, Long?, SelectEventIdsByRoomAndSender> {
  /**
   * The constructor takes a different order, so age_local_ts moves to second place, ahead of type,
   * sender and state_key.
   */
  override fun invoke(
    event_id: String,
    type: String,
    sender: String?,
    state_key: String?,
    age_local_ts: Long?,
  ): SelectEventIdsByRoomAndSender =
      SelectEventIdsByRoomAndSender(event_id, age_local_ts, type, sender, state_key)
}
