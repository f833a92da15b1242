/*
 * Every invocation reports exactly one name, "room_summary", to the emitter.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdateReadMarkerIdNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emitter: (String) -> Unit) {
        emitter("room_summary")
    }
}
