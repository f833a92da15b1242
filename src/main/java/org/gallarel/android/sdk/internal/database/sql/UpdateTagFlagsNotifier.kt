/*
 * Each call emits the single name "room_summary" through the given emitter.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdateTagFlagsNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emitter: (String) -> Unit) {
        emitter("room_summary")
    }
}
