package org.gallarel.android.sdk.internal.database.sql

// Reports the table changed by the statement.
internal object UpsertReceiptNotifier : Function1<Function1<String, Unit>, Unit> {
  /**
   * Emits "read_receipt" so receipt queries rerun after an upsert.
   */
  override fun invoke(emit: Function1<String, Unit>): Unit = emit("read_receipt")
}
