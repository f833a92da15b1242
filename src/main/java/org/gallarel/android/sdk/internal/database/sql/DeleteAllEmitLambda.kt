package org.gallarel.android.sdk.internal.database.sql

// Reports the "pusher" table as changed so its listeners are notified.
internal object DeleteAllEmitLambda : Function1<Function1<String, Unit>, Unit> {
  public override operator fun invoke(emit: Function1<String, Unit>) {
    // This name must match the key passed to addListener, or observers miss the change.
    emit("pusher")
  }
}
