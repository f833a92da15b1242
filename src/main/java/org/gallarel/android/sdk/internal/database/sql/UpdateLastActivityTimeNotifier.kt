/*
 * Each call passes the single name "room_summary" to the given emitter.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdateLastActivityTimeNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emitter: (String) -> Unit) {
        emitter("room_summary")
    }
}
