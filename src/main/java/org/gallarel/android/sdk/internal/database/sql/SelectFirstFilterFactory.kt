/*
 * Implements the four-argument row mapper shape by passing id and the three strings to the Filter
 * constructor in the same order, unchanged.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectFirstFilterFactory : (
  Long,
  String,
  String,
  String
) -> Filter {
  override fun invoke(id: Long, filter_body_json: String, room_event_filter_json: String,
      filter_id: String): Filter = Filter(id, filter_body_json, room_event_filter_json,
      filter_id)
}
