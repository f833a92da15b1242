/*
 * Names crypto_room as the one table changed, for roomClearOutbound's notifyQueries call.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object RoomClearOutboundNotify : (((String) -> Unit) -> Unit) {
    override fun invoke(emit: (String) -> Unit) {
        emit("crypto_room")
    }
}
