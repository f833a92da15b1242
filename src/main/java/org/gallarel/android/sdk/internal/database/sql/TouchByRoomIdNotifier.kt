/*
 * Passes the single key "room_summary" to the emit callback, once per call.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object TouchByRoomIdNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        return emit("room_summary")
    }
}
