package org.gallarel.android.sdk.internal.database.sql

// Reports the table changed by the statement.
internal object DeleteSupersededUnthreadedReceiptsNotifier : Function1<Function1<String, Unit>,
    Unit> {
  /**
   * Emits "read_receipt" so receipt queries listening on that table rerun.
   */
  override fun invoke(emit: Function1<String, Unit>): Unit = emit("read_receipt")
}
