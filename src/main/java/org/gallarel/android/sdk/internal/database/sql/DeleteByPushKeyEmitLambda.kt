package org.gallarel.android.sdk.internal.database.sql

// Reports the "pusher" table as changed so its listeners are notified.
internal object DeleteByPushKeyEmitLambda : Function1<Function1<String, Unit>, Unit> {
  public override operator fun invoke(emit: Function1<String, Unit>) {
    // Must equal the listener key "pusher", or observing queries are not refreshed.
    emit("pusher")
  }
}
