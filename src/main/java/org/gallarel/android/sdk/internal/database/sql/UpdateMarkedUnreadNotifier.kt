/*
 * Each call hands the one name "room_summary" to the supplied emitter.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdateMarkedUnreadNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emitter: (String) -> Unit) {
        emitter("room_summary")
    }
}
