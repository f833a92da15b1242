package org.gallarel.android.sdk.internal.database.sql

/** Query function lambda used internally by [UserThreePidQueries.deleteAll]. */
internal object UserThreePidQueriesDeleteAll1 : Function1<Function1<String, Unit>, Unit> {
  /**
   * Names user_three_pid as changed so its listening queries refresh.
   */
  override fun invoke(emit: Function1<String, Unit>) {
    emit("user_three_pid")
  }
}
