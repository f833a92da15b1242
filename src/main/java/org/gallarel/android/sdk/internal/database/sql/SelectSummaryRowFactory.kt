/*
 * Provides row factories for single-summary queries: an event id with an optional summary becomes
 * an Event_annotations_summary, and an event id with a room id becomes a Read_receipts_summary.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectSummaryRowFactory : (
                    String,
                    String?,
) -> Event_annotations_summary {
    override fun invoke(
                    event_id: String,
                    summary: String?,
    ): Event_annotations_summary = Event_annotations_summary(
                event_id,
                summary
      )
}

/**
 * Both arguments must be non-null here, and they are forwarded in the order received.
 */
internal object ReadReceiptsSelectSummaryRowFactory : Function2<String, String, Read_receipts_summary> {
  override fun invoke(event_id_: String, room_id: String): Read_receipts_summary =
      Read_receipts_summary(
        event_id_,
        room_id
    )
}
