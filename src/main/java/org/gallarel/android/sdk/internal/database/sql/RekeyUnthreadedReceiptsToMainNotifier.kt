package org.gallarel.android.sdk.internal.database.sql

// Reports the table changed by the statement.
internal object RekeyUnthreadedReceiptsToMainNotifier : Function1<Function1<String, Unit>, Unit> {
  /**
   * Reports "read_receipt" after rekeying so its listening queries rerun.
   */
  override fun invoke(emit: Function1<String, Unit>): Unit = emit("read_receipt")
}
