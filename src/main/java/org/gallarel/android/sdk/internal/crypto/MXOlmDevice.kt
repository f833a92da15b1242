package org.gallarel.android.sdk.internal.crypto

import kotlinx.coroutines.flow.MutableSharedFlow
import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.crypto.model.MegolmSessionData
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.internal.crypto.crosssigning.CrossSigningOlm
import org.gallarel.android.sdk.internal.crypto.model.InboundGroupSessionData
import org.gallarel.android.sdk.internal.crypto.model.MXInboundMegolmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.model.OlmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.olm.OlmException
import org.gallarel.olm.OlmInboundGroupSession
import org.gallarel.olm.OlmMessage
import org.gallarel.olm.OlmOutboundGroupSession
import org.gallarel.olm.OlmSession
import org.gallarel.olm.OlmUtility
import timber.log.Timber

/**
 * This device's olm account and the olm and megolm sessions made with it: one-time keys,
 * one-to-one olm encryption, room (megolm) session creation, sharing and decryption.
 */
internal class MXOlmDevice(
        private val store: IMXCryptoStore,
        private val olmSessionStore: OlmSessionStore,
        private val inboundGroupSessionStore: InboundGroupSessionStore,
        val crossSigningOlm: CrossSigningOlm
) {
    /** The result of adding an inbound group session. */
    sealed class AddSessionResult {
        data class Imported(val ratchetIndex: Int) : AddSessionResult()
        abstract class Failure : AddSessionResult()
        object NotImported : Failure()
        data class NotImportedHigherIndex(val newIndex: Int) : Failure()
    }

    private val olmUtility = OlmUtility()

    /** The rooms that get a new inbound megolm session, as they get it (shared, forwarded or imported). */
    val roomKeysAdded = MutableSharedFlow<String>(extraBufferCapacity = 64)

    /** The outbound megolm sessions of this run, by session id. */
    private val outboundGroupSessionCache = HashMap<String, OlmOutboundGroupSession>()

    /** Megolm message indexes already decrypted, per timeline, against replays. */
    private val inboundGroupSessionMessageIndexes = HashMap<String, HashMap<String, String>>()

    private val identityKeys: Map<String, String> by lazy {
        store.doWithOlmAccount { it.identityKeys() }
    }

    /** The curve25519 identity key of this device. */
    val deviceCurve25519Key: String?
        get() = identityKeys["curve25519"]

    /** The ed25519 fingerprint key of this device. */
    val deviceEd25519Key: String?
        get() = identityKeys["ed25519"]

    fun signMessage(message: String): String? = try {
        store.doWithOlmAccount { it.signMessage(message) }
    } catch (e: Exception) {
        Timber.e(e, "## signMessage() failed")
        null
    }

    fun getOneTimeKeys(): Map<String, Map<String, String>>? = try {
        store.doWithOlmAccount { it.oneTimeKeys() }
    } catch (e: Exception) {
        Timber.e(e, "## getOneTimeKeys() failed")
        null
    }

    fun getMaxNumberOfOneTimeKeys(): Long = store.doWithOlmAccount { it.maxOneTimeKeys() }

    fun generateOneTimeKeys(numKeys: Int) {
        store.doWithOlmAccount { it.generateOneTimeKeys(numKeys) }
        store.saveOlmAccount()
    }

    fun markKeysAsPublished() {
        store.doWithOlmAccount { it.markOneTimeKeysAsPublished() }
        store.saveOlmAccount()
    }

    /** The fallback key not yet published, "curve25519" to id to key. */
    fun getFallbackKey(): Map<String, Map<String, String>>? = try {
        store.doWithOlmAccount { it.fallbackKey() }
    } catch (e: Exception) {
        Timber.e(e, "## getFallbackKey() failed")
        null
    }

    /** Makes a new fallback key when none waits to be published; returns whether one was made. */
    fun generateFallbackKeyIfNeeded(): Boolean {
        if (getFallbackKey()?.get("curve25519").isNullOrEmpty()) {
            store.doWithOlmAccount { it.generateFallbackKey() }
            store.saveOlmAccount()
            return true
        }
        return false
    }

    fun forgetFallbackKey() {
        store.doWithOlmAccount { it.forgetFallbackKey() }
        store.saveOlmAccount()
    }

    /**
     * Starts an olm session with a device from its identity key and one of its one-time keys;
     * returns the session id, or null on failure.
     */
    fun createOutboundSession(theirIdentityKey: String, theirOneTimeKey: String): String? = try {
        val olmSession = store.doWithOlmAccount { OlmSession.createOutbound(it, theirIdentityKey, theirOneTimeKey) }
        // Sessions made here count as just used, so that they are the ones to send with.
        val wrapper = OlmSessionWrapper(olmSession, System.currentTimeMillis())
        olmSessionStore.storeSession(wrapper, theirIdentityKey)
        olmSession.sessionIdentifier()
    } catch (e: Exception) {
        Timber.e(e, "## createOutboundSession() failed")
        null
    }

    /**
     * Accepts an olm session that a device started with a pre-key message; returns the payload
     * ("payload") and the session id ("session_id"), or null on failure.
     */
    fun createInboundSession(theirDeviceIdentityKey: String, messageType: Int, ciphertext: String): Map<String, String>? {
        if (messageType != OlmMessage.MESSAGE_TYPE_PRE_KEY) {
            Timber.e("## createInboundSession() : invalid message type $messageType")
            return null
        }
        return try {
            val olmSession = store.doWithOlmAccount { account ->
                OlmSession.createInbound(account, theirDeviceIdentityKey, ciphertext).also {
                    account.removeOneTimeKeys(it)
                }
            }
            store.saveOlmAccount()
            val payload = olmSession.decryptMessage(OlmMessage(ciphertext, messageType.toLong()))
            val wrapper = OlmSessionWrapper(olmSession, System.currentTimeMillis())
            olmSessionStore.storeSession(wrapper, theirDeviceIdentityKey)
            mapOf("payload" to payload, "session_id" to olmSession.sessionIdentifier())
        } catch (e: Exception) {
            Timber.e(e, "## createInboundSession() failed")
            null
        }
    }

    fun getSessionIds(theirDeviceIdentityKey: String): List<String> = olmSessionStore.getDeviceSessionIds(theirDeviceIdentityKey)

    /** The session to send to a device with, or null when there is none. */
    fun getSessionId(theirDeviceIdentityKey: String): String? = olmSessionStore.getLastUsedSessionId(theirDeviceIdentityKey)

    /** Encrypts a payload for a device; returns {"body": ciphertext, "type": message type}. */
    fun encryptMessage(theirDeviceIdentityKey: String, sessionId: String, payloadString: String): Map<String, Any>? {
        val wrapper = olmSessionStore.getDeviceSession(sessionId, theirDeviceIdentityKey) ?: run {
            Timber.e("## encryptMessage() : no olm session $sessionId")
            return null
        }
        return try {
            val message = wrapper.olmSession.encryptMessage(payloadString)
            olmSessionStore.storeSession(wrapper, theirDeviceIdentityKey)
            mapOf("body" to message.cipherText, "type" to message.type.toInt())
        } catch (e: Exception) {
            Timber.e(e, "## encryptMessage() failed")
            null
        }
    }

    /** Decrypts an olm message of a known session, or returns null. */
    fun decryptMessage(ciphertext: String, messageType: Int, sessionId: String, theirDeviceIdentityKey: String): String? {
        val wrapper = olmSessionStore.getDeviceSession(sessionId, theirDeviceIdentityKey) ?: return null
        return try {
            wrapper.olmSession.decryptMessage(OlmMessage(ciphertext, messageType.toLong())).also {
                wrapper.onMessageReceived(System.currentTimeMillis())
                olmSessionStore.storeSession(wrapper, theirDeviceIdentityKey)
            }
        } catch (e: Exception) {
            Timber.e(e, "## decryptMessage() failed")
            null
        }
    }

    /** Whether a pre-key message was made with the given session. */
    fun matchesSession(theirDeviceIdentityKey: String, sessionId: String, messageType: Int, ciphertext: String): Boolean {
        if (messageType != OlmMessage.MESSAGE_TYPE_PRE_KEY) return false
        val wrapper = olmSessionStore.getDeviceSession(sessionId, theirDeviceIdentityKey) ?: return false
        return wrapper.olmSession.matchesInboundSession(theirDeviceIdentityKey, ciphertext)
    }

    // ---------------------------------------------------------------- megolm outbound

    /** Makes a new outbound megolm session for a room and returns its id. */
    fun createOutboundGroupSessionForRoom(roomId: String): String? = try {
        val session = OlmOutboundGroupSession()
        outboundGroupSessionCache[session.sessionIdentifier()] = session
        store.storeCurrentOutboundGroupSessionForRoom(roomId, session)
        session.sessionIdentifier()
    } catch (e: Exception) {
        Timber.e(e, "## createOutboundGroupSessionForRoom() failed")
        null
    }

    /** The stored outbound session of a room (after a restart), made current again. */
    fun restoreOutboundGroupSessionForRoom(roomId: String): String? {
        val wrapper = store.getCurrentOutboundGroupSessionForRoom(roomId) ?: return null
        val sessionId = wrapper.outboundGroupSession.sessionIdentifier()
        outboundGroupSessionCache[sessionId] = wrapper.outboundGroupSession
        return sessionId
    }

    fun discardOutboundGroupSessionForRoom(roomId: String) {
        store.getCurrentOutboundGroupSessionForRoom(roomId)?.let {
            outboundGroupSessionCache.remove(it.outboundGroupSession.sessionIdentifier())
        }
        store.storeCurrentOutboundGroupSessionForRoom(roomId, null)
    }

    fun getSessionKey(sessionId: String): String? = outboundGroupSessionCache[sessionId]?.sessionKey()

    fun getMessageIndex(sessionId: String): Int = outboundGroupSessionCache[sessionId]?.messageIndex() ?: 0

    fun encryptGroupMessage(sessionId: String, payloadString: String, roomId: String? = null): String? {
        val session = outboundGroupSessionCache[sessionId] ?: return null
        return try {
            session.encryptMessage(payloadString).also {
                // The index moved: keep the stored session in step.
                if (roomId != null) store.storeCurrentOutboundGroupSessionForRoom(roomId, session)
            }
        } catch (e: Exception) {
            Timber.e(e, "## encryptGroupMessage() failed")
            null
        }
    }

    // ---------------------------------------------------------------- megolm inbound

    /**
     * Adds an inbound megolm session from a shared session key (or an exported one when
     * exportFormat); an existing session with an earlier first index is kept.
     */
    fun addInboundGroupSession(
            sessionId: String,
            sessionKey: String,
            roomId: String,
            senderKey: String,
            forwardingCurve25519KeyChain: List<String>,
            keysClaimed: Map<String, String>,
            exportFormat: Boolean,
            sharedHistory: Boolean,
            trusted: Boolean
    ): AddSessionResult {
        val candidate = try {
            if (exportFormat) OlmInboundGroupSession.importSession(sessionKey) else OlmInboundGroupSession(sessionKey)
        } catch (e: Exception) {
            Timber.e(e, "## addInboundGroupSession() : cannot create the session")
            return AddSessionResult.NotImported
        }
        if (candidate.sessionIdentifier() != sessionId) {
            Timber.e("## addInboundGroupSession() : session id mismatch")
            candidate.release()
            return AddSessionResult.NotImported
        }
        val existing = inboundGroupSessionStore.getInboundGroupSession(sessionId, senderKey)
        if (existing != null) {
            if (existing.session.firstKnownIndex <= candidate.firstKnownIndex) {
                val index = candidate.firstKnownIndex.toInt()
                candidate.release()
                return AddSessionResult.NotImportedHigherIndex(index)
            }
        }
        val wrapper = MXInboundMegolmSessionWrapper(
                session = candidate,
                sessionData = InboundGroupSessionData(
                        roomId = roomId,
                        senderKey = senderKey,
                        keysClaimed = keysClaimed,
                        forwardingCurve25519KeyChain = forwardingCurve25519KeyChain,
                        sharedHistory = sharedHistory,
                        trusted = trusted
                )
        )
        if (existing != null) {
            inboundGroupSessionStore.replaceGroupSession(existing, wrapper, sessionId, senderKey)
        } else {
            inboundGroupSessionStore.storeInBoundGroupSession(wrapper, sessionId, senderKey)
        }
        roomKeysAdded.tryEmit(roomId)
        return AddSessionResult.Imported(candidate.firstKnownIndex.toInt())
    }

    /** Imports exported sessions (key import, backup restore); returns those kept. */
    fun importInboundGroupSessions(megolmSessionsData: List<MegolmSessionData>): List<MXInboundMegolmSessionWrapper> {
        val imported = ArrayList<MXInboundMegolmSessionWrapper>()
        megolmSessionsData.forEach { data ->
            val sessionId = data.sessionId ?: return@forEach
            val senderKey = data.senderKey ?: return@forEach
            val roomId = data.roomId ?: return@forEach
            val sessionKey = data.sessionKey ?: return@forEach
            val result = addInboundGroupSession(
                    sessionId = sessionId,
                    sessionKey = sessionKey,
                    roomId = roomId,
                    senderKey = senderKey,
                    forwardingCurve25519KeyChain = data.forwardingCurve25519KeyChain.orEmpty(),
                    keysClaimed = data.senderClaimedKeys.orEmpty(),
                    exportFormat = true,
                    sharedHistory = data.sharedHistory,
                    trusted = false
            )
            if (result is AddSessionResult.Imported) {
                inboundGroupSessionStore.getInboundGroupSession(sessionId, senderKey)?.let { imported.add(it) }
            }
        }
        return imported
    }

    /** The inbound session of a room's message; throws when it is unknown or of another room. */
    fun getInboundGroupSession(sessionId: String?, senderKey: String?, roomId: String?): MXInboundMegolmSessionWrapper {
        if (sessionId.isNullOrBlank() || senderKey.isNullOrBlank()) {
            throw MXCryptoError.Base(MXCryptoError.ErrorType.MISSING_SENDER_KEY, MXCryptoError.ERROR_MISSING_PROPERTY_REASON)
        }
        val holder = inboundGroupSessionStore.getInboundGroupSession(sessionId, senderKey)
                ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.UNKNOWN_INBOUND_SESSION_ID, MXCryptoError.UNKNOWN_INBOUND_SESSION_ID_REASON)
        if (roomId != holder.roomId) {
            val reason = String.format(MXCryptoError.INBOUND_SESSION_MISMATCH_ROOM_ID_REASON, roomId, holder.roomId)
            throw MXCryptoError.Base(MXCryptoError.ErrorType.INBOUND_SESSION_MISMATCH_ROOM_ID, reason)
        }
        return holder
    }

    fun hasInboundSessionKeys(roomId: String, senderKey: String, sessionId: String): Boolean =
            runCatching { getInboundGroupSession(sessionId, senderKey, roomId) }.isSuccess

    /**
     * Decrypts a megolm message. timeline, when given, names the place the event is shown in, so
     * that a second event with the same message index there is refused as a replay.
     */
    fun decryptGroupMessage(body: String, roomId: String, timeline: String?, eventId: String, sessionId: String, senderKey: String): OlmDecryptionResult {
        val holder = getInboundGroupSession(sessionId, senderKey, roomId)
        val decrypted = try {
            holder.session.decryptMessage(body)
        } catch (e: OlmException) {
            if (e.message == "UNKNOWN_MESSAGE_INDEX") {
                throw MXCryptoError.Base(MXCryptoError.ErrorType.UNKNOWN_MESSAGE_INDEX, e.message.orEmpty())
            }
            throw MXCryptoError.OlmError(e)
        }
        if (timeline != null) {
            val indexes = inboundGroupSessionMessageIndexes.getOrPut(timeline) { HashMap() }
            val messageIndexKey = senderKey + "|" + sessionId + "|" + decrypted.index
            val previous = indexes[messageIndexKey]
            if (previous != null && previous != eventId) {
                val reason = String.format(MXCryptoError.DUPLICATE_MESSAGE_INDEX_REASON, decrypted.index)
                throw MXCryptoError.Base(MXCryptoError.ErrorType.DUPLICATED_MESSAGE_INDEX, reason)
            }
            indexes[messageIndexKey] = eventId
        }
        val payload = CryptoJson.parseObject(decrypted.plaintext)
                ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.BAD_DECRYPTED_FORMAT, "Unable to parse the decrypted payload")
        return OlmDecryptionResult(
                payload = payload,
                keysClaimed = holder.sessionData.keysClaimed,
                senderKey = senderKey,
                forwardingCurve25519KeyChain = holder.sessionData.forwardingCurve25519KeyChain,
                isSafe = holder.sessionData.trusted == true && decrypted.index >= holder.session.firstKnownIndex
        )
    }

    /** Forgets the replay records of a timeline (when it is closed). */
    fun resetReplayAttackCheckInTimeline(timelineId: String?) {
        if (timelineId != null) inboundGroupSessionMessageIndexes.remove(timelineId)
    }

    // ---------------------------------------------------------------- utilities

    /** Throws when signature is not key's ed25519 signature of the canonical JSON. */
    @Throws(Exception::class)
    fun verifySignature(key: String, jsonDictionary: Map<String, Any>, signature: String) {
        olmUtility.verifyEd25519Signature(signature, key, CryptoJson.canonical(jsonDictionary))
    }

    fun sha256(message: String): String = olmUtility.sha256(message)

    fun release() {
        outboundGroupSessionCache.values.forEach { runCatching { it.release() } }
        outboundGroupSessionCache.clear()
        olmSessionStore.clear()
        inboundGroupSessionStore.clear()
    }
}
