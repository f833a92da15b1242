package org.gallarel.android.sdk.internal.database.sql

// Reports the table changed by the statement.
internal object DeleteReceiptsByRoomNotifier : Function1<Function1<String, Unit>, Unit> {
  /**
   * Reports the "read_receipt" table so listeners on it rerun.
   */
  override fun invoke(emit: Function1<String, Unit>): Unit = emit("read_receipt")
}
