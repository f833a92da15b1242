package org.gallarel.android.sdk.internal.database.sql

internal object SelectSummariesInRowFactory : Function2<String, String, Read_receipts_summary> {
  /**
   * Builds one summary row from its event id and room id.
   */
  override fun invoke(event_id_: String, room_id: String): Read_receipts_summary =
      Read_receipts_summary(
        event_id_,
        room_id
    )
}
