package org.gallarel.android.sdk.internal.crypto.algorithms

import org.gallarel.android.sdk.api.session.crypto.model.MXEventDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * Decrypts events of one algorithm and takes in the keys that to-device messages bring.
 */
internal interface IMXDecrypting {
    /** Decrypts an event; throws MXCryptoError with the reason when it can't. */
    suspend fun decryptEvent(event: Event, timeline: String): MXEventDecryptionResult

    /** Handles a decrypted m.room_key or m.forwarded_room_key to-device event. */
    fun onRoomKeyEvent(event: Event, clearContent: Map<String, Any>, senderKey: String?, keysClaimed: Map<String, String>?) {}
}
