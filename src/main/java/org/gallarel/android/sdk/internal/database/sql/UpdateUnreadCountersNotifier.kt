/*
 * Each call passes only the name "room_summary" to the emitter.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdateUnreadCountersNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emitter: (String) -> Unit) {
        emitter("room_summary")
    }
}
