/*
 * Hands the single key "event" to the given callback on each call.
 */
package org.gallarel.android.sdk.internal.database.sql

internal class EventQueriesMarkEventAsRootEmitter : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit): Unit {
        emit("event")
    }
}
