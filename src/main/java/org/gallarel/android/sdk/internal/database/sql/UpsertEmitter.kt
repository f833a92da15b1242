package org.gallarel.android.sdk.internal.database.sql

// Reports the table touched by the upsert so its listeners get notified.
internal object UpsertEmitter: Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit): Unit {
        // Same "room" name the query listeners register, so upserts refresh them.
        emit("room")
    }
}
