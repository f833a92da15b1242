package org.gallarel.android.sdk.internal.database.sql

// Reports the table changed by the statement.
internal object UpsertSummaryNotifier : Function1<Function1<String, Unit>, Unit> {
  /**
   * Emits "read_receipts_summary" so summary queries rerun after an upsert.
   */
  override fun invoke(emit: Function1<String, Unit>): Unit = emit("read_receipts_summary")
}
