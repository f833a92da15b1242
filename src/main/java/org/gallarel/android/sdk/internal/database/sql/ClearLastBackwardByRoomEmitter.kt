/*
 * When invoked, reports the table name "chunk" once through the callback.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object ClearLastBackwardByRoomEmitter : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit)  {
        emit("chunk")
        }
}
