package org.gallarel.android.sdk.internal.database.sql

// Reports the table touched by the delete so its listeners get notified.
internal object DeleteByRoomIdEmitter: Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit): Unit {
        // Must match the "room" name queries listen on, or they go stale.
        emit("room")
    }
}
