package org.gallarel.android.sdk.internal.crypto.store.db.sql

/**
 * Emits crypto_room, so listeners on that table run again after the write.
 */
internal object RoomUpdateAlgorithmNotify : (((String) -> Unit) -> Unit) {
    override fun invoke(emit: (String) -> Unit) {
        emit("crypto_room")
    }
}
