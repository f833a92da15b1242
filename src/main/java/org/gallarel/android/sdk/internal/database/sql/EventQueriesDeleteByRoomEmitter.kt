/*
 * Each call passes the single key "event" to the given callback.
 */
package org.gallarel.android.sdk.internal.database.sql

internal class EventQueriesDeleteByRoomEmitter : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit): Unit {
        emit("event")
    }
}
