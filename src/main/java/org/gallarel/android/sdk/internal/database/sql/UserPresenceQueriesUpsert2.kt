package org.gallarel.android.sdk.internal.database.sql

/** Query function lambda used internally by [UserPresenceQueries.upsert]. */
internal object UserPresenceQueriesUpsert2 : Function1<Function1<String, Unit>, Unit> {
  /**
   * Names user_presence as changed so queries listening on it refresh.
   */
  override fun invoke(emit: Function1<String, Unit>) {
    emit("user_presence")
  }
}
