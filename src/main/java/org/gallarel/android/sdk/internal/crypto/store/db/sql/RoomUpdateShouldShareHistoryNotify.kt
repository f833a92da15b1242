package org.gallarel.android.sdk.internal.crypto.store.db.sql

/**
 * Emits crypto_room as the only changed table, so its listeners run again.
 */
internal object RoomUpdateShouldShareHistoryNotify : (((String) -> Unit) -> Unit) {
    override fun invoke(emit: (String) -> Unit) {
        emit("crypto_room")
    }
}
