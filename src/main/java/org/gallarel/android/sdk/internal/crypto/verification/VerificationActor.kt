/*
 * Runs each SAS verification as a state machine keyed by transaction id. The public calls move a
 * transaction from this side, and onToDeviceMessage routes the other side's messages through
 * handle, which moves the same state. Every entry point runs under one mutex, so the fields of a
 * Transaction are changed by one coroutine at a time. Each change ends in update, which passes a
 * copy of the request to the listener. The OlmSAS object lives from start until finish or cancel,
 * when release frees it.
 */
package org.gallarel.android.sdk.internal.crypto.verification

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.SecretShareManager
import org.gallarel.olm.OlmSAS
import org.gallarel.olm.OlmUtility
import timber.log.Timber
import java.util.UUID

/**
 * The SAS verification between this device and another device of the user, over to-device
 * messages: request, ready, start, accept (with the commitment to the other key), key exchange,
 * the short codes both users compare, then the MACs of the keys each side vouches for, and done.
 * A device whose MAC checks out is verified; a master key it vouches for becomes trusted here; a
 * device that can't cross-sign yet then asks the other for the cross-signing and backup secrets.
 */
internal class VerificationActor(
        private val onUpdate: (PendingVerificationRequest) -> Unit,
        private val myUserId: String,
        private val secretShareManager: SecretShareManager,
        private val transportLayer: VerificationTransportLayer,
        private val trustBackend: VerificationTrustBackend
) {
    /**
     * Held by every public suspend entry. Private helpers run with it already held and must not
     * take it again, because a kotlinx Mutex is not reentrant.
     */
    private val mutex = Mutex()
    /**
     * Nothing removes entries, so a finished or cancelled id stays here and a later request with
     * the same id is ignored.
     */
    private val transactions = HashMap<String, Transaction>()

    /**
     * The state of one exchange. iStarted picks the role: the starter checks the commitment and is
     * put first in sasInfo. theirMac holds a MAC that came before the user confirmed. doneSent and
     * doneReceived let finish run once both are true, in either order.
     */
    private class Transaction(val request: PendingVerificationRequest) {
        var sas: OlmSAS? = null
        var startContent: Map<String, Any>? = null
        var iStarted = false
        var commitment: String? = null
        var theirKey: String? = null
        var confirmed = false
        var theirMac: Map<String, Any>? = null
        var doneSent = false
        var doneReceived = false
    }

    /** Asks the user's other devices to verify this one; the first to answer ready takes part. */
    suspend fun requestSelfVerification(): PendingVerificationRequest = mutex.withLock {
        val txId = UUID.randomUUID().toString()
        val request = PendingVerificationRequest(txId, myUserId, null, isIncoming = false, state = PendingVerificationRequest.State.REQUESTED)
        transactions[txId] = Transaction(request)
        // With no device known yet, the request goes to every device of the user ("*"). This
        // device's own echo of it is dropped at the check in onToDeviceMessage.
        transportLayer.sendToDeviceEvent(TYPE_REQUEST, mapOf("from_device" to trustBackend.getMyDeviceId(), "methods" to listOf(SAS),
                "timestamp" to System.currentTimeMillis(), "transaction_id" to txId), myUserId, listOf("*"))
        // update returns a copy, and withLock returns that copy, so the caller gets a snapshot and
        // not the live request.
        update(request)
    }

    /** This side accepts an incoming request. */
    suspend fun ready(transactionId: String) = mutex.withLock {
        val tx = transactions[transactionId] ?: return@withLock
        // A call in the wrong state is ignored and returns without a message.
        if (tx.request.state != PendingVerificationRequest.State.INCOMING) return@withLock
        send(tx, TYPE_READY, mapOf("from_device" to trustBackend.getMyDeviceId(), "methods" to listOf(SAS)))
        tx.request.state = PendingVerificationRequest.State.READY
        update(tx.request)
    }

    /** Starts the SAS exchange of a ready request. */
    suspend fun startSas(transactionId: String) = mutex.withLock {
        val tx = transactions[transactionId] ?: return@withLock
        if (tx.request.state != PendingVerificationRequest.State.READY) return@withLock
        // Kept because the acceptor's commitment is a hash over the canonical JSON of exactly this
        // content, and the starter recomputes it from here.
        val content = mapOf("from_device" to trustBackend.getMyDeviceId(), "method" to SAS, "transaction_id" to transactionId,
                "key_agreement_protocols" to listOf(KEY_AGREEMENT), "hashes" to listOf("sha256"),
                "message_authentication_codes" to listOf(MAC_METHOD), "short_authentication_string" to listOf("decimal", "emoji"))
        tx.startContent = content
        tx.iStarted = true
        // The key pair made here is released by finish or cancelTx.
        tx.sas = OlmSAS()
        send(tx, TYPE_START, content)
        tx.request.state = PendingVerificationRequest.State.STARTED
        update(tx.request)
    }

    /** The user saw the same codes on both devices: this side sends the MACs of its keys. */
    suspend fun confirmSas(transactionId: String) = mutex.withLock {
        val tx = transactions[transactionId] ?: return@withLock
        if (tx.request.state != PendingVerificationRequest.State.SHOW_SAS) return@withLock
        tx.confirmed = true
        sendMac(tx)
        tx.request.state = PendingVerificationRequest.State.MAC_SENT
        // A MAC that arrived before this confirmation is checked now. checkMac may then cancel or
        // finish, moving the state past MAC_SENT.
        tx.theirMac?.let { checkMac(tx, it) }
        update(tx.request)
    }

    suspend fun cancel(transactionId: String, code: String) = mutex.withLock {
        transactions[transactionId]?.let { cancelTx(it, code, byMe = true) }
    }

    /** An m.key.verification.* to-device message from the user's other device. */
    @Suppress("UNCHECKED_CAST")
    suspend fun onToDeviceMessage(type: String, senderId: String, content: Map<String, Any>) = mutex.withLock {
        // Messages without a transaction id are dropped.
        val txId = content["transaction_id"] as? String ?: return@withLock
        if (senderId != myUserId) {
            Timber.w("## Verification: only verifications of the user's own devices go by to-device here")
            return@withLock
        }
        if (type == TYPE_REQUEST) {
            val fromDevice = content["from_device"] as? String ?: return@withLock
            // Skips this device's own request and any id already known, so a repeated request
            // makes no second transaction.
            if (fromDevice == trustBackend.getMyDeviceId() || transactions.containsKey(txId)) return@withLock
            val request = PendingVerificationRequest(txId, senderId, fromDevice, isIncoming = true, state = PendingVerificationRequest.State.INCOMING)
            transactions[txId] = Transaction(request)
            update(request)
            return@withLock
        }
        // Messages for unknown transactions are ignored.
        val tx = transactions[txId] ?: return@withLock
        val fromDevice = content["from_device"] as? String
        // The first message that names a device fixes the partner. For example, a request sent to
        // "*" answered by a ready from device "B" sets otherDeviceId to "B", and every later send
        // goes only to "B".
        if (tx.request.otherDeviceId == null && fromDevice != null) tx.request.otherDeviceId = fromDevice
        try {
            // Any exception in handle cancels the transaction as an unexpected message. Examples
            // are a missing start content hit by a non-null assertion, or a content value of the
            // wrong type.
            handle(tx, type, content)
        } catch (failure: Throwable) {
            Timber.e(failure, "## Verification: $type failed")
            cancelTx(tx, CANCEL_UNEXPECTED, byMe = true)
        }
    }

    private suspend fun handle(tx: Transaction, type: String, content: Map<String, Any>) {
        val request = tx.request
        when (type) {
            // A ready only counts for a request this device sent.
            TYPE_READY -> if (request.state == PendingVerificationRequest.State.REQUESTED) request.state = PendingVerificationRequest.State.READY
            TYPE_START -> {
                // Cancels a start that comes before ready or that names another method.
                if (request.state != PendingVerificationRequest.State.READY || content["method"] != SAS) return cancelTx(tx, CANCEL_UNKNOWN_METHOD, true)
                val sas = OlmSAS().also { tx.sas = it }
                tx.startContent = content
                tx.iStarted = false
                // The commitment is the sha256 of this side's public key followed by the canonical
                // JSON of their start. The starter recomputes it from the key it receives and
                // compares.
                val commitment = OlmUtility().sha256(sas.publicKey + CryptoJson.canonical(content))
                send(tx, TYPE_ACCEPT, mapOf("method" to SAS, "key_agreement_protocol" to KEY_AGREEMENT, "hash" to "sha256",
                        "message_authentication_code" to MAC_METHOD, "short_authentication_string" to listOf("decimal", "emoji"), "commitment" to commitment))
                request.state = PendingVerificationRequest.State.STARTED
            }
            TYPE_ACCEPT -> {
                // Only the starter in STARTED takes an accept.
                if (!tx.iStarted || request.state != PendingVerificationRequest.State.STARTED) return
                tx.commitment = content["commitment"] as? String
                // The starter sends its key right after the accept. The acceptor sends its own key
                // back when the starter's key arrives.
                send(tx, TYPE_KEY, mapOf("key" to tx.sas!!.publicKey))
            }
            TYPE_KEY -> {
                val key = content["key"] as? String ?: return cancelTx(tx, CANCEL_UNEXPECTED, true)
                // With no SAS object (never started, or already released) the key is ignored.
                val sas = tx.sas ?: return
                if (tx.iStarted) {
                    // The key must be the one the accept committed to.
                    if (OlmUtility().sha256(key + CryptoJson.canonical(tx.startContent!!)) != tx.commitment) return cancelTx(tx, CANCEL_MISMATCHED_COMMITMENT, true)
                } else {
                    send(tx, TYPE_KEY, mapOf("key" to sas.publicKey))
                }
                tx.theirKey = key
                sas.setTheirPublicKey(key)
                // Six bytes are asked for: the decimal form reads the first five and the emoji
                // form all six. Both sides get the same bytes because sasInfo puts the starter
                // first on each side.
                val bytes = sas.generateShortCode(sasInfo(tx), SasCodes.EMOJI_BYTES)
                request.decimal = SasCodes.decimal(bytes)
                request.emojiIndexes = SasCodes.emojiIndexes(bytes)
                request.state = PendingVerificationRequest.State.SHOW_SAS
            }
            // A MAC before confirmation is held until confirmSas.
            TYPE_MAC -> if (tx.confirmed) checkMac(tx, content) else tx.theirMac = content
            TYPE_DONE -> {
                tx.doneReceived = true
                // Done is sent only after a MAC check succeeds, so finish needs both this side's
                // check and the other side's done.
                if (tx.doneSent) finish(tx)
            }
            TYPE_CANCEL -> {
                // A cancel from the other side is not answered with one.
                request.cancelCode = content["code"] as? String
                request.state = PendingVerificationRequest.State.CANCELLED_BY_OTHER
                release(tx)
            }
        }
        // Runs for every message type, including ones that changed nothing.
        update(request)
    }

    /** "MATRIX_KEY_VERIFICATION_SAS|" + the starting device's user, device and key, then the other's, then the transaction. */
    private fun sasInfo(tx: Transaction): String {
        // Called only after the key exchange, when theirKey and otherDeviceId are set.
        val mine = listOf(myUserId, trustBackend.getMyDeviceId(), tx.sas!!.publicKey)
        val theirs = listOf(tx.request.otherUserId, tx.request.otherDeviceId!!, tx.theirKey!!)
        // If this device started, the string is
        // "MATRIX_KEY_VERIFICATION_SAS|user|myDevice|myKey|user|otherDevice|theirKey|txId". The
        // acceptor builds the same string with the sides swapped back.
        val (starter, acceptor) = if (tx.iStarted) mine to theirs else theirs to mine
        return (listOf("MATRIX_KEY_VERIFICATION_SAS") + starter + acceptor + tx.request.transactionId).joinToString("|")
    }

    /**
     * The parts are joined with no separator, sender first. checkMac swaps the roles, so both
     * sides compute the same string for a given sender.
     */
    private fun macInfo(fromUser: String, fromDevice: String, toUser: String, toDevice: String, txId: String) =
            "MATRIX_KEY_VERIFICATION_MAC$fromUser$fromDevice$toUser$toDevice$txId"

    /** The MACs of this device's key, and of the master key when this device trusts it. */
    private suspend fun sendMac(tx: Transaction) {
        val sas = tx.sas!!
        val info = macInfo(myUserId, trustBackend.getMyDeviceId(), tx.request.otherUserId, tx.request.otherDeviceId!!, tx.request.transactionId)
        val keys = LinkedHashMap<String, String>()
        // Key ids are "ed25519:" plus the device id for the device key, and "ed25519:" plus the
        // key itself for the master key. Each key's MAC uses the info string followed by its key
        // id.
        trustBackend.getMyDevice()?.fingerprint()?.let { keys["ed25519:${trustBackend.getMyDeviceId()}"] = it }
        trustBackend.getMyTrustedMasterKeyBase64()?.let { keys["ed25519:$it"] = it }
        val macs = keys.mapValues { (keyId, key) -> sas.calculateMacFixedBase64(key, info + keyId) }
        // The "keys" MAC covers the sorted, comma-joined key ids, so the other side can tell if an
        // entry was added or removed.
        send(tx, TYPE_MAC, mapOf("mac" to macs, "keys" to sas.calculateMacFixedBase64(keys.keys.sorted().joinToString(","), info + "KEY_IDS")))
    }

    /** Checks the other side's MACs against the keys this device knows of it; then done. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun checkMac(tx: Transaction, content: Map<String, Any>) {
        // Cleared so that a held MAC is checked only once.
        tx.theirMac = null
        val sas = tx.sas!!
        val otherDeviceId = tx.request.otherDeviceId!!
        val info = macInfo(tx.request.otherUserId, otherDeviceId, myUserId, trustBackend.getMyDeviceId(), tx.request.transactionId)
        val macs = content["mac"] as? Map<String, String> ?: return cancelTx(tx, CANCEL_MISMATCHED_KEYS, true)
        // The key id list is checked before any single MAC.
        if (sas.calculateMacFixedBase64(macs.keys.sorted().joinToString(","), info + "KEY_IDS") != content["keys"]) return cancelTx(tx, CANCEL_MISMATCHED_KEYS, true)
        val device = trustBackend.getUserDevice(tx.request.otherUserId, otherDeviceId) ?: return cancelTx(tx, CANCEL_MISMATCHED_KEYS, true)
        val masterKey = trustBackend.getUserMasterKeyBase64(myUserId)
        var deviceProven = false
        var masterProven = false
        // Key ids other than the device key and the master key are skipped. They are still covered
        // by the key id check above.
        for ((keyId, mac) in macs) {
            val key = when (keyId) {
                "ed25519:$otherDeviceId" -> device.fingerprint()
                "ed25519:$masterKey" -> masterKey
                else -> null
            } ?: continue
            // Any single wrong MAC cancels the whole verification.
            if (sas.calculateMacFixedBase64(key, info + keyId) != mac) return cancelTx(tx, CANCEL_MISMATCHED_KEYS, true)
            if (key == masterKey) masterProven = true else deviceProven = true
        }
        // The device key must be proved. A proved master key alone is not enough.
        if (!deviceProven) return cancelTx(tx, CANCEL_MISMATCHED_KEYS, true)
        trustBackend.trustOwnDevice(otherDeviceId)
        // The master key is marked trusted only when this device did not trust it yet.
        if (masterProven && trustBackend.getMyTrustedMasterKeyBase64() == null) trustBackend.markMyMasterKeyAsTrusted()
        send(tx, TYPE_DONE, emptyMap())
        tx.doneSent = true
        if (tx.doneReceived) finish(tx)
    }

    private suspend fun finish(tx: Transaction) {
        tx.request.state = PendingVerificationRequest.State.DONE
        release(tx)
        // A device without cross-signing keys asks for each of the four secrets. A failed request
        // is logged, and the remaining secrets are still asked for.
        if (!trustBackend.canCrossSign()) {
            listOf(SecretShareManager.MASTER_KEY_SSSS_NAME, SecretShareManager.SELF_SIGNING_KEY_SSSS_NAME,
                    SecretShareManager.USER_SIGNING_KEY_SSSS_NAME, SecretShareManager.KEYBACKUP_SECRET_SSSS_NAME).forEach {
                runCatching { secretShareManager.requestSecretTo(it) }.onFailure { failure -> Timber.e(failure, "## Verification: $it not asked for") }
            }
        }
    }

    private suspend fun cancelTx(tx: Transaction, code: String, byMe: Boolean) {
        // A cancel is sent only when this side cancels and the partner is known. A send failure is
        // ignored, so the local state still changes.
        if (byMe && tx.request.otherDeviceId != null) runCatching { send(tx, TYPE_CANCEL, mapOf("code" to code, "reason" to code)) }
        tx.request.cancelCode = code
        tx.request.state = PendingVerificationRequest.State.CANCELLED_BY_ME
        release(tx)
        update(tx.request)
    }

    /**
     * Setting sas to null makes a second release do nothing.
     */
    private fun release(tx: Transaction) {
        tx.sas?.release()
        tx.sas = null
    }

    private suspend fun send(tx: Transaction, type: String, content: Map<String, Any>) {
        // "*" reaches every device of the user while no partner is fixed yet.
        transportLayer.sendToDeviceEvent(type, content + ("transaction_id" to tx.request.transactionId), tx.request.otherUserId,
                listOf(tx.request.otherDeviceId ?: "*"))
    }

    /**
     * The listener gets a copy, so later changes made here don't alter what it holds. An exception
     * thrown by the listener is caught and dropped.
     */
    private fun update(request: PendingVerificationRequest): PendingVerificationRequest =
            request.copy().also { runCatching { onUpdate(it) } }

    /**
     * Wire values of the protocol, sent and compared as they stand.
     */
    companion object {
        const val SAS = "m.sas.v1"
        const val KEY_AGREEMENT = "curve25519-hkdf-sha256"
        const val MAC_METHOD = "hkdf-hmac-sha256.v2"
        const val TYPE_REQUEST = "m.key.verification.request"
        const val TYPE_READY = "m.key.verification.ready"
        const val TYPE_START = "m.key.verification.start"
        const val TYPE_ACCEPT = "m.key.verification.accept"
        const val TYPE_KEY = "m.key.verification.key"
        const val TYPE_MAC = "m.key.verification.mac"
        const val TYPE_DONE = "m.key.verification.done"
        const val TYPE_CANCEL = "m.key.verification.cancel"
        const val CANCEL_USER = "m.user"
        const val CANCEL_UNEXPECTED = "m.unexpected_message"
        const val CANCEL_UNKNOWN_METHOD = "m.unknown_method"
        const val CANCEL_MISMATCHED_COMMITMENT = "m.mismatched_commitment"
        const val CANCEL_MISMATCHED_KEYS = "m.key_mismatch"
        const val CANCEL_MISMATCHED_SAS = "m.mismatched_sas"
    }
}
