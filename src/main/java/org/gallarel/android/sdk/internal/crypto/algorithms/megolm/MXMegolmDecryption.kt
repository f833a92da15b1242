/*
 * JvmName gives this file's top-level functions the JVM class name MegolmEventDecryption, so Java
 * code calls decryptMegolmEvent as a static method of that class. MXMegolmDecryption.decryptEvent
 * only delegates to decryptMegolmEvent, which needs just the olm device and the crypto store.
 * onRoomKeyEvent adds inbound group sessions to the same olm device that decryption later reads.
 * For an unknown session, a withheld record in the store replaces the error with KEYS_WITHHELD.
 */
@file:JvmName("MegolmEventDecryption")

package org.gallarel.android.sdk.internal.crypto.algorithms.megolm

import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.crypto.model.MXEventDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.OutgoingKeyRequestManager
import org.gallarel.android.sdk.internal.crypto.algorithms.IMXDecrypting
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import timber.log.Timber

/**
 * Decrypts megolm room events with the inbound sessions, and takes in the room keys that arrive
 * over olm. An event that can't be decrypted reports why: no key, a key withheld by the sender,
 * an index before the key's first one, or a bad message.
 */
internal class MXMegolmDecryption(
        private val olmDevice: MXOlmDevice,
        private val myUserId: String,
        private val outgoingKeyRequestManager: OutgoingKeyRequestManager,
        private val cryptoStore: IMXCryptoStore
) : IMXDecrypting {

    /**
     * Decryption uses no state of this class beyond olmDevice and cryptoStore.
     */
    override suspend fun decryptEvent(event: Event, timeline: String): MXEventDecryptionResult =
            decryptMegolmEvent(olmDevice, cryptoStore, event, timeline)

    @Suppress("UNCHECKED_CAST")
    override fun onRoomKeyEvent(event: Event, clearContent: Map<String, Any>, senderKey: String?, keysClaimed: Map<String, String>?) {
        // type decides between a direct and a forwarded key. Any other value, or none, makes the
        // method return without storing anything.
        val type = clearContent["type"] as? String
        // A required field that is missing or of the wrong type ends the handling silently, with
        // nothing reported to the caller.
        val content = clearContent["content"] as? Map<String, Any> ?: return
        if (content["algorithm"] != MXCRYPTO_ALGORITHM_MEGOLM) return
        val roomId = content["room_id"] as? String ?: return
        val sessionId = content["session_id"] as? String ?: return
        val sessionKey = content["session_key"] as? String ?: return
        // The shared-history flag counts as false when it is absent or not a Boolean.
        val sharedHistory = content["org.matrix.msc3061.shared_history"] as? Boolean ?: false
        // This is checked after the content is parsed, so a missing senderKey drops even a
        // well-formed key.
        if (senderKey == null) return
        val result = when (type) {
            "m.room_key" -> olmDevice.addInboundGroupSession(
                    sessionId = sessionId,
                    sessionKey = sessionKey,
                    roomId = roomId,
                    senderKey = senderKey,
                    forwardingCurve25519KeyChain = emptyList(),
                    keysClaimed = keysClaimed.orEmpty(),
                    exportFormat = false,
                    sharedHistory = sharedHistory,
                    trusted = true
            )
            "m.forwarded_room_key" -> {
                // Forwarded keys name the original sender; this device's key joins the chain.
                val originalSenderKey = content["sender_key"] as? String ?: return
                // senderKey, the olm sender of this to-device event, is appended to any chain
                // already in the content. For example, a key that came via Y and is now forwarded
                // by X gives [Y, X].
                val chain = (content["forwarding_curve25519_key_chain"] as? List<String>).orEmpty() + senderKey
                // Unlike m.room_key, the claimed ed25519 key is read from the content, not from
                // keysClaimed. Without it, the forwarded key is dropped.
                val claimedEd25519 = content["sender_claimed_ed25519_key"] as? String ?: return
                olmDevice.addInboundGroupSession(
                        sessionId = sessionId,
                        sessionKey = sessionKey,
                        roomId = roomId,
                        senderKey = originalSenderKey,
                        forwardingCurve25519KeyChain = chain,
                        keysClaimed = mapOf("ed25519" to claimedEd25519),
                        exportFormat = true,
                        sharedHistory = sharedHistory,
                        trusted = false
                )
            }
            else -> return
        }
        // A key shared directly answers the requests this device made for it.
        if (type == "m.room_key") outgoingKeyRequestManager.onRoomKeyImported(roomId, senderKey, sessionId)
        // The value returned by addInboundGroupSession is only logged here. It does not change
        // whether onRoomKeyImported was called.
        Timber.v("## onRoomKeyEvent() : $sessionId in $roomId: $result")
    }
}

/** Decrypts a megolm room event, or throws MXCryptoError.Base saying why it can't. */
internal fun decryptMegolmEvent(olmDevice: MXOlmDevice, cryptoStore: IMXCryptoStore, event: Event, timeline: String): MXEventDecryptionResult {
    // A null content gives the same MISSING_FIELDS error as a missing sender_key, ciphertext,
    // session_id or room id.
    val content = event.content ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.MISSING_FIELDS, MXCryptoError.MISSING_FIELDS_REASON)
    val senderKey = content["sender_key"] as? String
    val ciphertext = content["ciphertext"] as? String
    val sessionId = content["session_id"] as? String
    val roomId = event.roomId
    if (senderKey == null || ciphertext == null || sessionId == null || roomId == null) {
        throw MXCryptoError.Base(MXCryptoError.ErrorType.MISSING_FIELDS, MXCryptoError.MISSING_FIELDS_REASON)
    }
    val result = try {
        // A missing eventId is passed as an empty string instead of failing.
        olmDevice.decryptGroupMessage(ciphertext, roomId, timeline, event.eventId.orEmpty(), sessionId, senderKey)
    } catch (error: MXCryptoError.Base) {
        // Only an unknown-session error is checked against withheld records. If a record exists
        // for this room and session, the error becomes KEYS_WITHHELD with its code and reason.
        // Otherwise the original error is rethrown.
        if (error.errorType == MXCryptoError.ErrorType.UNKNOWN_INBOUND_SESSION_ID) {
            cryptoStore.getWithHeldMegolmSession(roomId, sessionId)?.let { withHeld ->
                throw MXCryptoError.Base(MXCryptoError.ErrorType.KEYS_WITHHELD, withHeld.code?.value.orEmpty(), withHeld.reason)
            }
        }
        throw error
    }
    val payload = result.payload
            ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.BAD_DECRYPTED_FORMAT, "No payload")
    // The room_id inside the decrypted payload must equal the event's room. A payload without
    // room_id also fails, since null never equals the non-null roomId.
    if (payload["room_id"] != roomId) {
        throw MXCryptoError.Base(MXCryptoError.ErrorType.BAD_ROOM, String.format(MXCryptoError.BAD_ROOM_REASON, payload["room_id"]))
    }
    // isSafe is true only when the result holds exactly true, so null counts as false. A missing
    // forwarding chain becomes an empty list.
    return MXEventDecryptionResult(
            clearEvent = payload,
            senderCurve25519Key = result.senderKey,
            claimedEd25519Key = result.keysClaimed?.get("ed25519"),
            forwardingCurve25519KeyChain = result.forwardingCurve25519KeyChain.orEmpty(),
            isSafe = result.isSafe == true
    )
}
