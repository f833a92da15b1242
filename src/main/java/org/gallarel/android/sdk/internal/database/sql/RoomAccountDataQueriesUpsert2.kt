package org.gallarel.android.sdk.internal.database.sql

// Reports the table touched by the upsert so its listeners get notified.
internal object RoomAccountDataQueriesUpsert2 : Function1<(String) -> Unit, Unit> {
  public override fun invoke(emit: (String) -> Unit): Unit {
    // This name must match the one the select queries listen on.
    emit("room_account_data")
  }
}
