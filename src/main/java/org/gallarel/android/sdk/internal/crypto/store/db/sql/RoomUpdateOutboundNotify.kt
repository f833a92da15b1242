package org.gallarel.android.sdk.internal.crypto.store.db.sql

/**
 * Emits crypto_room for roomUpdateOutbound, so crypto_room listeners run again.
 */
internal object RoomUpdateOutboundNotify : (((String) -> Unit) -> Unit) {
    override fun invoke(emit: (String) -> Unit) {
        emit("crypto_room")
    }
}
