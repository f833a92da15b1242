/*
 * Runs the key backup through a state machine held in [state]. checkAndStartKeysBackup reads the
 * server's latest version and createKeysBackupVersion makes a new one; either way enableKeysBackup
 * records the version and its public key, and maybeBackupKeys then launches backupAllGroupSessions
 * on the crypto scope. That loop takes stored sessions not yet backed up in batches, encrypts each
 * one to the public key, uploads them and marks them done in the crypto store. Restores fetch the
 * encrypted sessions of a version, decrypt them with the private key taken from a recovery key or
 * a passphrase, and hand them to the importer. currentBackupVersion and backupPublicKey are shared
 * by enabling, disabling and the upload loop, and listeners hear every state change.
 */
package org.gallarel.android.sdk.internal.crypto.keysbackup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupService
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupStateListener
import org.gallarel.android.sdk.api.session.crypto.keysbackup.MegolmBackupCreationInfo
import org.gallarel.android.sdk.api.session.crypto.keysbackup.SavedKeyBackupKeyInfo
import org.gallarel.android.sdk.api.session.crypto.model.ImportRoomKeysResult
import org.gallarel.android.sdk.api.session.crypto.model.MegolmSessionData
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.InboundGroupSessionStore
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM_BACKUP
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.MegolmSessionDataImporter
import org.gallarel.android.sdk.internal.crypto.ObjectSigner
import org.gallarel.android.sdk.internal.crypto.crosssigning.CrossSigningOlm
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultCreateKeysBackupVersionTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultDeleteBackupTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetKeysBackupLastVersionTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetKeysBackupVersionTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetRoomSessionDataTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetRoomSessionsDataTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetSessionsDataTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultStoreSessionsDataTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultUpdateKeysBackupVersionTask
import org.gallarel.android.sdk.internal.crypto.model.MXInboundMegolmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.olm.OlmPkDecryption
import org.gallarel.olm.OlmPkEncryption
import org.gallarel.olm.OlmPkMessage
import timber.log.Timber
import java.security.InvalidParameterException

/**
 * The key backup: makes a backup key and its server version, sends each new room key to it
 * (encrypted to the backup's curve25519 public key, so the server can't read them), and restores
 * keys from it with the recovery key or the passphrase.
 */
internal class DefaultKeysBackupService(
        private val userId: String,
        private val credentials: Credentials,
        private val cryptoStore: IMXCryptoStore,
        private val olmDevice: MXOlmDevice,
        private val objectSigner: ObjectSigner,
        private val crossSigningOlm: CrossSigningOlm,
        private val megolmSessionDataImporter: MegolmSessionDataImporter,
        private val createKeysBackupVersionTask: DefaultCreateKeysBackupVersionTask,
        private val deleteBackupTask: DefaultDeleteBackupTask,
        private val getKeysBackupLastVersionTask: DefaultGetKeysBackupLastVersionTask,
        private val getKeysBackupVersionTask: DefaultGetKeysBackupVersionTask,
        private val getRoomSessionDataTask: DefaultGetRoomSessionDataTask,
        private val getRoomSessionsDataTask: DefaultGetRoomSessionsDataTask,
        private val getSessionsDataTask: DefaultGetSessionsDataTask,
        private val storeSessionDataTask: DefaultStoreSessionsDataTask,
        private val updateKeysBackupVersionTask: DefaultUpdateKeysBackupVersionTask,
        private val taskExecutor: TaskExecutor,
        private val matrixConfiguration: MatrixConfiguration,
        private val inboundGroupSessionStore: InboundGroupSessionStore,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val cryptoCoroutineScope: CoroutineScope
) : KeysBackupService {

    /**
     * Guarded by synchronizing on the list itself. The state setter copies it under the lock and
     * calls listeners outside it, so a listener that adds or removes itself during a callback does
     * not disturb the iteration.
     */
    private val listeners = ArrayList<KeysBackupStateListener>()
    /**
     * Serialises backupAllGroupSessions, so a pass launched by maybeBackupKeys and a direct call
     * never upload the same batch at once.
     */
    private val backupMutex = Mutex()

    /** The public key of the backup keys are sent to. */
    private var backupPublicKey: String? = null

    /**
     * Null while backup is off; set by enableKeysBackup and cleared by disableKeysBackup. Restores
     * compare their version against it to tell the importer whether the keys came from the backup
     * this device sends to.
     */
    override var currentBackupVersion: String? = null
        private set

    override var state: KeysBackupState = KeysBackupState.Unknown
        private set(value) {
            field = value
            // The field is set before notifying, so a listener that reads [state] sees the new
            // value; each listener runs inside runCatching, so one that throws stops neither the
            // others nor the state change.
            synchronized(listeners) { listeners.toList() }.forEach { runCatching { it.onStateChange(value) } }
        }

    override fun addListener(listener: KeysBackupStateListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    override fun removeListener(listener: KeysBackupStateListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /**
     * Builds the auth data of a new version without contacting the server. With a password the
     * private key comes from KeysBackupPassword, and its salt and iterations are stored so that
     * restoreKeyBackupWithPassword can derive the same key later; without one, a fresh random key
     * pair is made and only its private key is kept.
     */
    override suspend fun prepareKeysBackupVersion(password: String?): MegolmBackupCreationInfo = withContext(coroutineDispatchers.crypto) {
        val authData = HashMap<String, Any>()
        val privateKey: ByteArray
        if (password != null) {
            val generated = KeysBackupPassword.generatePrivateKeyWithPassword(password)
            privateKey = generated.privateKey
            authData["private_key_salt"] = generated.salt
            authData["private_key_iterations"] = generated.iterations
        } else {
            // A throwaway OlmPkDecryption generates the random key; the private key is read before
            // release frees the native object.
            privateKey = OlmPkDecryption().let { decryption -> decryption.privateKey().also { decryption.release() } }
        }
        // The public key is derived from the private key in both branches, so the stored
        // public_key always matches the recovery key returned below.
        val decryption = OlmPkDecryption(privateKey)
        authData["public_key"] = decryption.publicKey()
        decryption.release()

        val signatures = HashMap<String, MutableMap<String, String>>()
        // Signatures cover the canonical JSON of authData before "signatures" is added, the same
        // object isTrusted checks after removing that key; device signatures are merged per user.
        objectSigner.signObject(CryptoJson.canonical(authData)).forEach { (user, keys) -> signatures.getOrPut(user) { HashMap() }.putAll(keys) }
        // A master cross-signing signature is added under this user when signing succeeds; if
        // signObject throws, the version carries only the device signatures.
        runCatching { crossSigningOlm.signObject(CrossSigningOlm.KeyType.MASTER, CryptoJson.canonical(authData)) }.getOrNull()?.let {
            signatures.getOrPut(userId) { HashMap() }["ed25519:" + it.getValue("key")] = it.getValue("signature")
        }
        authData["signatures"] = signatures
        MegolmBackupCreationInfo(MXCRYPTO_ALGORITHM_MEGOLM_BACKUP, authData, RecoveryKey.computeRecoveryKey(privateKey))
    }

    /**
     * Reports Enabling while the version is created; a failed request sets Disabled and rethrows.
     * On success all backup markers are reset, the recovery key is saved for the new version and
     * uploading starts.
     */
    override suspend fun createKeysBackupVersion(keysBackupCreationInfo: MegolmBackupCreationInfo): String {
        state = KeysBackupState.Enabling
        val version = try {
            createKeysBackupVersionTask.execute(mapOf("algorithm" to keysBackupCreationInfo.algorithm, "auth_data" to keysBackupCreationInfo.authData))
        } catch (failure: Throwable) {
            state = KeysBackupState.Disabled
            throw failure
        }
        // Without this reset, sessions already sent to an older version would count as done and
        // never reach the new one.
        cryptoStore.resetBackupMarkers()
        saveBackupRecoveryKey(keysBackupCreationInfo.recoveryKey, version)
        // The cast holds for info from prepareKeysBackupVersion, which always stores the public
        // key as a String.
        enableKeysBackup(version, keysBackupCreationInfo.authData["public_key"] as String)
        return version
    }

    /**
     * Version and key must be set before the state becomes ReadyToBackUp, because maybeBackupKeys
     * launches only from that state and the upload loop returns early while either is null.
     */
    private fun enableKeysBackup(version: String, publicKey: String) {
        currentBackupVersion = version
        backupPublicKey = publicKey
        cryptoStore.setKeyBackupVersion(version)
        state = KeysBackupState.ReadyToBackUp
        maybeBackupKeys()
    }

    /**
     * Clears the version in memory and in the store and resets the markers, so a later enable
     * starts with every session queued again.
     */
    private fun disableKeysBackup() {
        currentBackupVersion = null
        backupPublicKey = null
        cryptoStore.setKeyBackupVersion(null)
        cryptoStore.resetBackupMarkers()
        state = KeysBackupState.Disabled
    }

    /**
     * Null when the server reports no backup, which checkAndStartKeysBackup treats as a reason to
     * disable.
     */
    override suspend fun getCurrentVersion(): Map<String, Any>? = getKeysBackupLastVersionTask.execute()

    /**
     * A failed fetch sets WrongBackUpVersion and leaves the version and key untouched; no version,
     * another algorithm or no public key disables backup; an untrusted version sets NotTrusted
     * without enabling.
     */
    override suspend fun checkAndStartKeysBackup() {
        state = KeysBackupState.CheckingBackUpOnHomeserver
        val version = try {
            getCurrentVersion()
        } catch (failure: Throwable) {
            Timber.e(failure, "## checkAndStartKeysBackup() failed")
            state = KeysBackupState.WrongBackUpVersion
            return
        }
        @Suppress("UNCHECKED_CAST")
        val authData = version?.get("auth_data") as? Map<String, Any>
        val publicKey = authData?.get("public_key") as? String
        if (version == null || version["algorithm"] != MXCRYPTO_ALGORITHM_MEGOLM_BACKUP || publicKey == null) {
            disableKeysBackup()
            return
        }
        if (!isTrusted(authData)) {
            state = KeysBackupState.NotTrusted
            return
        }
        val versionName = version["version"] as String
        // Markers from a different version mean nothing for this one. Example: store holds "3" and
        // server reports "4", so all sessions are queued again; if the store already holds "4",
        // sessions already sent stay marked.
        if (versionName != cryptoStore.getKeyBackupVersion()) cryptoStore.resetBackupMarkers()
        enableKeysBackup(versionName, publicKey)
    }

    /** Trusted when signed by one of this user's other verified devices, or held as recovery key. */
    @Suppress("UNCHECKED_CAST")
    private fun isTrusted(authData: Map<String, Any>): Boolean {
        // A saved recovery key whose public key matches proves ownership on its own, so it is
        // checked before any signature.
        val publicKey = authData["public_key"] as? String ?: return false
        cryptoStore.getKeyBackupRecoveryKeyInfo()?.let { saved ->
            val privateKey = RecoveryKey.extractCurveKeyFromRecoveryKey(saved.recoveryKey)
            // publicKeyOf yields null for a key it cannot use, so a damaged saved recovery key
            // falls through to the signature check.
            if (privateKey != null && publicKeyOf(privateKey) == publicKey) return true
        }
        // Only signatures made by this user count; entries of other users are ignored.
        val signatures = (authData["signatures"] as? Map<String, Map<String, String>>)?.get(userId) ?: return false
        // Signatures are checked over authData without its "signatures" entry, the same object
        // prepareKeysBackupVersion signed.
        val signable = authData - "signatures"
        return signatures.any { (keyId, signature) ->
            val deviceId = keyId.removePrefix("ed25519:")
            val device = cryptoStore.getUserDevice(userId, deviceId) ?: return@any false
            // A signature counts only from a verified device or from this device itself, and only
            // if verifySignature completes without throwing; unknown devices or devices without a
            // fingerprint never count.
            val fingerprint = device.fingerprint() ?: return@any false
            (device.isVerified || deviceId == credentials.deviceId) &&
                    runCatching { olmDevice.verifySignature(fingerprint, signable, signature) }.isSuccess
        }
    }

    /** Sends new keys soon, when backup is on. */
    fun maybeBackupKeys() {
        // Only ReadyToBackUp starts a pass; during WillBackUp or BackingUp further calls do
        // nothing, and keys stored meanwhile are picked up by the running loop, which keeps
        // fetching until the store returns none.
        if (state == KeysBackupState.ReadyToBackUp) {
            state = KeysBackupState.WillBackUp
            // Launched on the crypto scope, so the caller does not wait; failures are only logged,
            // and the loop itself puts the state back to ReadyToBackUp.
            cryptoCoroutineScope.launch(coroutineDispatchers.crypto) {
                runCatching { backupAllGroupSessions() }.onFailure { Timber.e(it, "## backupKeys() failed") }
            }
        }
    }

    /**
     * Returns without touching the state when no version or public key is set.
     */
    override suspend fun backupAllGroupSessions() = backupMutex.withLock {
        val version = currentBackupVersion ?: return@withLock
        val publicKey = backupPublicKey ?: return@withLock
        state = KeysBackupState.BackingUp
        try {
            while (true) {
                // Example: 250 pending sessions are sent as 100, 100 and 50, then an empty fetch
                // ends the loop; the loop ends only when marked sessions drop out of
                // inboundGroupSessionsToBackup.
                val sessions = cryptoStore.inboundGroupSessionsToBackup().take(KEY_BACKUP_SEND_KEYS_MAX_COUNT)
                if (sessions.isEmpty()) break
                val rooms = HashMap<String, HashMap<String, Any>>()
                val sent = ArrayList<MXInboundMegolmSessionWrapper>()
                for (session in sessions) {
                    // Sessions lacking a room id, a session id or an exportable key are skipped,
                    // yet still marked done below, so they are not retried on every pass.
                    val roomId = session.roomId ?: continue
                    val sessionId = session.safeSessionId ?: continue
                    val keyBackupData = encryptGroupSession(session, publicKey) ?: continue
                    rooms.getOrPut(roomId) { HashMap() }[sessionId] = keyBackupData
                    sent.add(session)
                }
                if (rooms.isNotEmpty()) {
                    // The body nests as rooms, then room id, then "sessions", then session id,
                    // then the encrypted data; a batch in which nothing encrypted skips the
                    // upload.
                    storeSessionDataTask.execute(version, mapOf("rooms" to rooms.mapValues { mapOf("sessions" to it.value) }))
                }
                // Marking comes after the upload, so a batch whose upload throws stays pending and
                // is sent on a later pass.
                cryptoStore.markBackupDoneForInboundGroupSessions(sessions)
                if (sent.size < sessions.size) Timber.w("## backupKeys() : ${sessions.size - sent.size} keys could not be encrypted")
            }
            state = KeysBackupState.ReadyToBackUp
        } catch (failure: Throwable) {
            // Going back to ReadyToBackUp lets a later maybeBackupKeys try again; the failure
            // still reaches the caller.
            state = KeysBackupState.ReadyToBackUp
            throw failure
        }
    }

    /** The backup form of a session: its export, encrypted to the backup key. */
    fun encryptGroupSession(session: MXInboundMegolmSessionWrapper, publicKey: String): Map<String, Any>? {
        // Null when the session cannot export its keys at its first known index, and the caller
        // then skips it.
        val data = session.exportKeys(MXCRYPTO_ALGORITHM_MEGOLM) ?: return null
        // The plaintext that is encrypted; missing claimed keys or forwarding chains become empty
        // collections, so decryptKeyBackupData always finds those fields.
        val sessionBackupData = mapOf(
                "algorithm" to data.algorithm,
                "sender_key" to data.senderKey,
                "sender_claimed_keys" to data.senderClaimedKeys.orEmpty(),
                "forwarding_curve25519_key_chain" to data.forwardingCurve25519KeyChain.orEmpty(),
                "session_key" to data.sessionKey,
                "org.matrix.msc3061.shared_history" to data.sharedHistory
        )
        // A new encryptor per session; the ciphertext, MAC and ephemeral key it returns are all
        // that decryptKeyBackupData needs beside the private key.
        val encryption = OlmPkEncryption()
        encryption.setRecipientKey(publicKey)
        val message = encryption.encrypt(CryptoJson.canonical(sessionBackupData))
        // Cleartext beside the ciphertext: forwarded_count is the chain length, so a key forwarded
        // by two devices gives 2, and is_verified is true only when trusted is exactly true, null
        // counting as false.
        return mapOf(
                "first_message_index" to session.session.firstKnownIndex,
                "forwarded_count" to data.forwardingCurve25519KeyChain.orEmpty().size,
                "is_verified" to (session.sessionData.trusted == true),
                "session_data" to mapOf("ciphertext" to message.mCipherText, "mac" to message.mMac, "ephemeral" to message.mEphemeralKey)
        )
    }

    /** The session of a backed-up key, or null when it does not decrypt with the key. */
    @Suppress("UNCHECKED_CAST")
    fun decryptKeyBackupData(keyBackupData: Map<String, Any>, sessionId: String, roomId: String, decryption: OlmPkDecryption): MegolmSessionData? {
        // Missing session_data, a failed decrypt or a body that is not JSON all give null, so one
        // bad entry is dropped instead of failing the whole restore.
        val sessionData = keyBackupData["session_data"] as? Map<String, Any> ?: return null
        val message = OlmPkMessage().apply {
            mCipherText = sessionData["ciphertext"] as? String
            mMac = sessionData["mac"] as? String
            mEphemeralKey = sessionData["ephemeral"] as? String
        }
        val json = runCatching { CryptoJson.parseObject(decryption.decrypt(message)) }.getOrNull() ?: return null
        // Room and session id come from the server's map keys, not from the decrypted body; shared
        // history defaults to false when absent.
        return MegolmSessionData(
                senderClaimedEd25519Key = (json["sender_claimed_keys"] as? Map<String, String>)?.get("ed25519"),
                forwardingCurve25519KeyChain = json["forwarding_curve25519_key_chain"] as? List<String>,
                sessionKey = json["session_key"] as? String,
                senderClaimedKeys = json["sender_claimed_keys"] as? Map<String, String>,
                roomId = roomId,
                sessionId = sessionId,
                senderKey = json["sender_key"] as? String,
                algorithm = json["algorithm"] as? String,
                sharedHistory = json["org.matrix.msc3061.shared_history"] as? Boolean ?: false
        )
    }

    /**
     * Deletes on the server first; only if that succeeds and the version is the one in use does
     * local backup turn off, while deleting another version leaves the state alone.
     */
    override suspend fun deleteBackup(version: String) {
        deleteBackupTask.execute(version)
        if (version == currentBackupVersion) disableKeysBackup()
    }

    /**
     * False when the server has no version or no public key, or when the recovery key cannot be
     * decoded; a failed fetch propagates as an exception.
     */
    override suspend fun isValidRecoveryKeyForCurrentVersion(recoveryKey: String): Boolean {
        @Suppress("UNCHECKED_CAST")
        val publicKey = (getCurrentVersion()?.get("auth_data") as? Map<String, Any>)?.get("public_key") ?: return false
        val privateKey = RecoveryKey.extractCurveKeyFromRecoveryKey(recoveryKey) ?: return false
        return publicKeyOf(privateKey) == publicKey
    }

    /**
     * Frees the native object even when publicKey throws, and turns any failure into null.
     */
    private fun publicKeyOf(privateKey: ByteArray): String? = runCatching {
        val decryption = OlmPkDecryption(privateKey)
        try {
            decryption.publicKey()
        } finally {
            decryption.release()
        }
    }.getOrNull()

    /**
     * After checking the key against the version's public key, fetches one session when both ids
     * are given, one room's sessions when only roomId is given, and every room otherwise,
     * including when only sessionId is given.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun restoreKeysWithRecoveryKey(version: String, recoveryKey: String, roomId: String?, sessionId: String?): ImportRoomKeysResult =
            withContext(coroutineDispatchers.crypto) {
                // A recovery key that cannot be decoded fails before any request is made.
                val privateKey = RecoveryKey.extractCurveKeyFromRecoveryKey(recoveryKey)
                        ?: throw InvalidParameterException("Invalid recovery key")
                val versionInfo = getKeysBackupVersionTask.execute(version)
                val authData = versionInfo["auth_data"] as? Map<String, Any>
                val decryption = OlmPkDecryption(privateKey)
                try {
                    // Also throws when the version has no auth_data or public key, since null
                    // never equals the derived key.
                    if (decryption.publicKey() != authData?.get("public_key")) {
                        throw InvalidParameterException("The recovery key does not open backup $version")
                    }
                    val rooms: Map<String, Map<String, Map<String, Any>>> = when {
                        roomId != null && sessionId != null ->
                            mapOf(roomId to mapOf(sessionId to getRoomSessionDataTask.execute(roomId, sessionId, version)))
                        roomId != null ->
                            mapOf(roomId to (getRoomSessionsDataTask.execute(roomId, version)["sessions"] as? Map<String, Map<String, Any>>).orEmpty())
                        else -> (getSessionsDataTask.execute(version)["rooms"] as? Map<String, Map<String, Any>>).orEmpty()
                                .mapValues { (it.value["sessions"] as? Map<String, Map<String, Any>>).orEmpty() }
                    }
                    // Entries that fail to decrypt drop out here. Example: 10 sessions on the
                    // server with 2 failing gives total 10 and at most 8 imported.
                    val sessionsData = rooms.flatMap { (room, sessions) ->
                        sessions.mapNotNull { (id, data) -> decryptKeyBackupData(data, id, room, decryption) }
                    }
                    val total = rooms.values.sumOf { it.size }
                    // Keys restored from the backup version this device sends to need not go back.
                    val result = megolmSessionDataImporter.handle(sessionsData, fromBackup = version == currentBackupVersion)
                    // Saves the recovery key only when none is saved yet, so restoring from
                    // another version does not replace the saved one.
                    if (cryptoStore.getKeyBackupRecoveryKeyInfo() == null) saveBackupRecoveryKey(recoveryKey, version)
                    ImportRoomKeysResult(total, result.successfullyNumberOfImportedKeys)
                } finally {
                    // Runs also when the key check throws, so the native decryption object is
                    // always freed.
                    decryption.release()
                }
            }

    /**
     * Derives the private key from the version's stored salt and iterations, re-encodes it as a
     * recovery key and reuses restoreKeysWithRecoveryKey, so the key check and the saving of the
     * recovery key apply the same way.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun restoreKeyBackupWithPassword(version: String, password: String, roomId: String?, sessionId: String?): ImportRoomKeysResult {
        val authData = getKeysBackupVersionTask.execute(version)["auth_data"] as? Map<String, Any>
        val salt = authData?.get("private_key_salt") as? String
        // JSON may deliver the count as any Number, e.g. 500000.0 becomes 500000.
        val iterations = (authData?.get("private_key_iterations") as? Number)?.toInt()
        // Versions made without a password lack both fields.
        if (salt == null || iterations == null) throw IllegalStateException("This backup has no passphrase")
        val privateKey = KeysBackupPassword.retrievePrivateKeyWithPassword(password, salt, iterations)
        return restoreKeysWithRecoveryKey(version, RecoveryKey.computeRecoveryKey(privateKey), roomId, sessionId)
    }

    override fun saveBackupRecoveryKey(recoveryKey: String?, version: String?) {
        cryptoStore.saveBackupRecoveryKey(recoveryKey, version)
    }

    override fun getKeyBackupRecoveryKeyInfo(): SavedKeyBackupKeyInfo? = cryptoStore.getKeyBackupRecoveryKeyInfo()

    companion object {
        // The largest number of sessions encrypted and uploaded in one request by
        // backupAllGroupSessions.
        private const val KEY_BACKUP_SEND_KEYS_MAX_COUNT = 100
    }
}
