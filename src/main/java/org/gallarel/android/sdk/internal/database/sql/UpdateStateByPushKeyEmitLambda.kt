package org.gallarel.android.sdk.internal.database.sql

// Reports the "pusher" table as changed so its listeners are notified.
internal object UpdateStateByPushKeyEmitLambda : Function1<Function1<String, Unit>, Unit> {
  public override operator fun invoke(emit: Function1<String, Unit>) {
    // The name must match the listener key, or observers miss the state change.
    emit("pusher")
  }
}
