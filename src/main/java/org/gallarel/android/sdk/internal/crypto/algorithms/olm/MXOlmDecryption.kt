/*
 * Turns an olm-encrypted to-device event into its clear payload. decryptEvent takes the ciphertext
 * entry keyed by this device's curve25519 key and hands it to decryptMessage. decryptMessage tries
 * each session known for the sender's key, and for a pre-key message only (type 0) it falls back
 * to starting an inbound session. A null from decryptMessage becomes BAD_ENCRYPTED_MESSAGE, and
 * each other failed check throws an MXCryptoError.Base whose type names that step.
 */
package org.gallarel.android.sdk.internal.crypto.algorithms.olm

import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.crypto.model.MXEventDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.algorithms.IMXDecrypting
import timber.log.Timber

/**
 * Decrypts olm to-device messages: finds this device's ciphertext, decrypts it with a known
 * session or starts one from a pre-key message, and checks the payload's sender and recipient
 * claims.
 */
internal class MXOlmDecryption(
        private val olmDevice: MXOlmDevice,
        private val userId: String
) : IMXDecrypting {

    /**
     * The checks run in a fixed order and stop at the first failure: content, ciphertext map,
     * sender key, this device's entry, decryption, JSON, the payload's claims, and finally the
     * keys map.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun decryptEvent(event: Event, timeline: String): MXEventDecryptionResult {
        val content = event.content ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.MISSING_FIELDS, MXCryptoError.MISSING_FIELDS_REASON)
        val ciphertext = content["ciphertext"] as? Map<String, Any>
                ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.MISSING_CIPHER_TEXT, MXCryptoError.MISSING_CIPHER_TEXT_REASON)
        val senderKey = content["sender_key"] as? String
                ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.MISSING_SENDER_KEY, MXCryptoError.ERROR_MISSING_PROPERTY_REASON)
        // ciphertext maps each recipient's curve25519 key to that recipient's own message, so an
        // event addressed only to other devices stops here.
        val message = ciphertext[olmDevice.deviceCurve25519Key] as? Map<String, Any>
                ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.NOT_INCLUDE_IN_RECIPIENTS, MXCryptoError.NOT_INCLUDED_IN_RECIPIENT_REASON)

        val decrypted = decryptMessage(message, senderKey)
                ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.BAD_ENCRYPTED_MESSAGE, String.format(MXCryptoError.UNABLE_TO_DECRYPT_REASON, "olm"))
        val payload = CryptoJson.parseObject(decrypted)
                ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.BAD_DECRYPTED_FORMAT, "Bad JSON in the olm payload")

        // The payload must name this user, carry this device's ed25519 key and name the event's
        // sender. A message re-wrapped for someone else is therefore refused.
        if (payload["recipient"] != userId) {
            throw MXCryptoError.Base(MXCryptoError.ErrorType.BAD_RECIPIENT, String.format(MXCryptoError.BAD_RECIPIENT_REASON, payload["recipient"]))
        }
        val recipientKeys = payload["recipient_keys"] as? Map<String, Any>
        if (recipientKeys?.get("ed25519") != olmDevice.deviceEd25519Key) {
            throw MXCryptoError.Base(MXCryptoError.ErrorType.BAD_RECIPIENT_KEY, MXCryptoError.BAD_RECIPIENT_KEY_REASON)
        }
        if (payload["sender"] != event.senderId) {
            throw MXCryptoError.Base(MXCryptoError.ErrorType.FORWARDED_MESSAGE, String.format(MXCryptoError.FORWARDED_MESSAGE_REASON, payload["sender"]))
        }
        // room_id is optional in the payload. When it is absent the check passes; when it is
        // present it must equal the event's room id, so a payload with "!a" on an event with no
        // room id throws BAD_ROOM.
        if (payload["room_id"] != null && payload["room_id"] != event.roomId) {
            throw MXCryptoError.Base(MXCryptoError.ErrorType.BAD_ROOM, String.format(MXCryptoError.BAD_ROOM_REASON, payload["room_id"]))
        }
        val keys = payload["keys"] as? Map<String, String>
                ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.MISSING_PROPERTY, String.format(MXCryptoError.ERROR_MISSING_PROPERTY_REASON, "keys"))
        // senderCurve25519Key comes from the outer content and claimedEd25519Key from the
        // decrypted keys map. If that map has no ed25519 entry, the claimed key is null.
        return MXEventDecryptionResult(
                clearEvent = payload,
                senderCurve25519Key = senderKey,
                claimedEd25519Key = keys["ed25519"]
        )
    }

    /** The plaintext of an olm message from theirDeviceIdentityKey, or null. */
    private fun decryptMessage(message: Map<String, Any>, theirDeviceIdentityKey: String): String? {
        val body = message["body"] as? String ?: return null
        // type is read as any Number, so an Int, Long or Double value all work; 1.0 becomes 1.
        val type = (message["type"] as? Number)?.toInt() ?: return null
        val sessionIds = olmDevice.getSessionIds(theirDeviceIdentityKey)
        // The first session that decrypts the message wins.
        for (sessionId in sessionIds) {
            olmDevice.decryptMessage(body, type, sessionId, theirDeviceIdentityKey)?.let { return it }
            if (type == 0 && olmDevice.matchesSession(theirDeviceIdentityKey, sessionId, type, body)) {
                // A pre-key message of this session that would not decrypt: give up rather than
                // start a second session from it.
                Timber.e("## decryptMessage() : pre-key message of session $sessionId does not decrypt")
                return null
            }
        }
        if (type != 0) {
            // Not a pre-key message: no new session can start from it.
            return null
        }
        // A pre-key message that no known session claimed starts a new inbound session. The
        // plaintext is the payload entry of the returned map, and a null map gives null.
        return olmDevice.createInboundSession(theirDeviceIdentityKey, type, body)?.get("payload")
    }
}
