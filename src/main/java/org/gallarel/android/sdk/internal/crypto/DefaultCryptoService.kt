/*
 * Runs the session's end-to-end encryption around a crypto store and an olm device, with work
 * moved onto the crypto dispatcher and background jobs on cryptoCoroutineScope. start() prepares
 * the device and sets isStarted, which the sync hooks read. onSyncWillProcess drops device lists
 * on an initial sync, and receiveSyncChanges feeds in to-device messages and key counts.
 * onSyncCompleted records each room's algorithm, history settings and members, then either retries
 * start() or refreshes device lists and one-time keys. The algorithm stored per room backs
 * isRoomEncrypted and member tracking; encryption goes through the room's encryptor, and
 * decryption through eventDecryptor, with a missing key asked for in the background.
 */
package org.gallarel.android.sdk.internal.crypto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupService
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.ImportRoomKeysResult
import org.gallarel.android.sdk.api.session.crypto.model.MXEventDecryptionResult
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.api.session.crypto.model.RoomKeyRequestBody
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.sync.model.DeviceListResponse
import org.gallarel.android.sdk.api.session.sync.model.DeviceOneTimeKeysCountSyncResponse
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.api.session.sync.model.ToDeviceSyncResponse
import org.gallarel.android.sdk.internal.crypto.model.MXKey
import org.gallarel.android.sdk.internal.crypto.keysbackup.DefaultKeysBackupService
import org.gallarel.android.sdk.internal.crypto.model.rest.DeviceKeys
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.MXMegolmEncryptionFactory
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager
import org.gallarel.android.sdk.internal.crypto.algorithms.olm.MXOlmEncryptionFactory
import org.gallarel.android.sdk.internal.crypto.crosssigning.DefaultCrossSigningService
import org.gallarel.android.sdk.internal.crypto.dehydration.DefaultDehydratedDeviceService
import org.gallarel.android.sdk.internal.crypto.repository.WarnOnUnknownDeviceRepository
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDeleteDeviceTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDeviceInfoTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDevicesTask
import org.gallarel.android.sdk.internal.crypto.verification.DefaultVerificationService
import org.gallarel.android.sdk.internal.crypto.verification.SelfVerificationListener
import org.gallarel.android.sdk.internal.crypto.verification.VerificationMessageProcessor
import org.gallarel.android.sdk.internal.session.room.membership.LoadRoomMembersTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSetDeviceNameTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadKeysTask
import org.gallarel.android.sdk.internal.crypto.actions.SetDeviceVerificationAction
import org.gallarel.android.sdk.internal.crypto.keysbackup.RecoveryKey
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver
import org.gallarel.android.sdk.internal.session.StreamEventsManager
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.olm.OlmManager
import java.util.Base64
import timber.log.Timber

/**
 * The session's end-to-end encryption: starts the device (keys uploaded, one-time keys kept up,
 * key backup checked), follows the sync (to-device messages, device list changes, encryption
 * state of rooms), and encrypts and decrypts room events.
 */
internal class DefaultCryptoService(
        private val olmManager: OlmManager,
        private val userId: String,
        private val deviceId: String,
        private val myDeviceInfoHolder: MyDeviceInfoHolder,
        private val cryptoStore: IMXCryptoStore,
        private val roomEncryptorsStore: RoomEncryptorsStore,
        private val olmDevice: MXOlmDevice,
        private val mxCryptoConfig: MXCryptoConfig,
        private val deviceListManager: DeviceListManager,
        private val keysBackupService: DefaultKeysBackupService,
        dehydratedDeviceService: DefaultDehydratedDeviceService,
        private val objectSigner: ObjectSigner,
        private val oneTimeKeysUploader: OneTimeKeysUploader,
        private val roomDecryptorProvider: RoomDecryptorProvider,
        private val verificationService: DefaultVerificationService,
        private val crossSigningService: DefaultCrossSigningService,
        private val incomingKeyRequestManager: IncomingKeyRequestManager,
        private val secretShareManager: SecretShareManager,
        private val outgoingKeyRequestManager: OutgoingKeyRequestManager,
        private val roomKeyBundleSender: RoomKeyBundleSender,
        private val roomKeyBundleReceiver: RoomKeyBundleReceiver,
        private val setDeviceVerificationAction: SetDeviceVerificationAction,
        private val megolmSessionDataImporter: MegolmSessionDataImporter,
        warnOnUnknownDevicesRepository: WarnOnUnknownDeviceRepository,
        megolmEncryptionFactory: MXMegolmEncryptionFactory,
        olmEncryptionFactory: MXOlmEncryptionFactory,
        deleteDeviceTask: DefaultDeleteDeviceTask,
        private val getDevicesTask: DefaultGetDevicesTask,
        getDeviceInfoTask: DefaultGetDeviceInfoTask,
        private val setDeviceNameTask: DefaultSetDeviceNameTask,
        private val uploadKeysTask: DefaultUploadKeysTask,
        loadRoomMembersTask: LoadRoomMembersTask,
        private val cryptoSessionInfoProvider: CryptoSessionInfoProvider,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val cryptoCoroutineScope: CoroutineScope,
        private val eventDecryptor: EventDecryptor,
        private val verificationMessageProcessor: VerificationMessageProcessor,
        private val streamEventsManager: StreamEventsManager,
        unrequestedForwardManager: UnRequestedForwardManager,
        selfVerificationListener: SelfVerificationListener
) : CryptoService, SessionLifecycleObserver {

    // Written on the crypto dispatcher inside start() and read by the sync hooks and isStarted(),
    // which need not run there, hence volatile. It turns true only after device keys and one-time
    // keys went through; a failure in either leaves it false, while a failing backup check after
    // it does not reset it.
    @Volatile
    private var isStarted = false

    /** The device starts with its session: the session's open runs its lifecycle observers. */
    override fun onSessionStarted(session: Session) {
        // The returned Job is not awaited, so the session open goes on while the device starts.
        start()
    }

    // The job of the latest start. start() hands it back while it is still active, so a call made
    // during a run, such as from onSyncCompleted, joins that run; once it has finished, the next
    // call launches a new one.
    private var startJob: Job? = null

    /** Uploads the device keys if needed, tops up the one-time keys and checks the key backup; a start under way is not begun again. */
    fun start(): Job = startJob?.takeIf { it.isActive } ?:
        cryptoCoroutineScope.launch(coroutineDispatchers.crypto) {
            try {
                // The uploaded flag is set only at the end of uploadDeviceKeys, after the server
                // accepted the keys. A failed upload is therefore tried again at the next start,
                // and a finished one is not repeated.
                if (!cryptoStore.areDeviceKeysUploaded()) uploadDeviceKeys()
                oneTimeKeysUploader.maybeUploadOneTimeKeys()
                // Set after both uploads but before the backup check, so a backup failure is
                // logged while the device still counts as started.
                isStarted = true
                keysBackupService.checkAndStartKeysBackup()
            } catch (failure: Throwable) {
                // Every failure ends here and is only logged, and the job still completes
                // normally. With isStarted left false, onSyncCompleted calls start() again after
                // the next sync.
                Timber.e(failure, "## CRYPTO | start() failed")
            }
        }.also { startJob = it }

    fun close() {
        // Only the olm device is released here; the start job and the scope are left as they are.
        olmDevice.release()
    }

    fun isStarted() = isStarted

    /** This device's keys, signed, to the server. */
    private suspend fun uploadDeviceKeys() {
        val device = myDeviceInfoHolder.myDevice
        // The device's signable fields are put in canonical JSON before signing, so the signed
        // bytes are the same ones another client rebuilds from the uploaded keys to check the
        // signature.
        val signatures = objectSigner.signObject(CryptoJson.canonical(device.signalableJSONDictionary()))
        val deviceKeys = DeviceKeys(
                userId = device.userId,
                deviceId = device.deviceId,
                algorithms = device.algorithms,
                keys = device.keys,
                signatures = signatures
        )
        // Only the device keys go in here and the other two parameters stay null; one-time keys go
        // up separately, through oneTimeKeysUploader in start().
        uploadKeysTask.execute(DefaultUploadKeysTask.Params(deviceKeys, null, null))
        // Reached only when execute returned without throwing.
        cryptoStore.setDeviceKeysUploaded()
    }

    // ---------------------------------------------------------------- sync

    /** An encrypted to-device message: room keys it carries go to the megolm decryptor. */
    @Suppress("UNCHECKED_CAST")
    suspend fun onToDeviceEvent(event: Event) = withContext(coroutineDispatchers.crypto) {
        // Listeners get every to-device event first, including those dropped or left undecrypted
        // below.
        streamEventsManager.dispatchOnLiveToDevice(event)
        // Verification messages, secret requests and room key requests are each handled in plain
        // form and end the handling. A failure is logged, not thrown, so receiveSyncChanges goes
        // on with the next event of the batch.
        if (verificationMessageProcessor.shouldProcess(event)) {
            runCatching { verificationMessageProcessor.process(event) }.onFailure { Timber.e(it, "## CRYPTO | verification message not handled") }
            return@withContext
        }
        if (event.type == SecretShareManager.EVENT_TYPE_SECRET_REQUEST) {
            runCatching { secretShareManager.handleSecretRequest(event) }.onFailure { Timber.e(it, "## CRYPTO | secret request not answered") }
            return@withContext
        }
        if (event.type == OutgoingKeyRequestManager.EVENT_TYPE_ROOM_KEY_REQUEST) {
            runCatching { incomingKeyRequestManager.onRoomKeyRequest(event) }.onFailure { Timber.e(it, "## CRYPTO | key request not answered") }
            return@withContext
        }
        // Any other unencrypted type stops here.
        if (event.type != EVENT_TYPE_ENCRYPTED) return@withContext
        val result = try {
            // A wedged olm session found here is replaced by the decryptor.
            eventDecryptor.decryptEvent(event, "")
        } catch (error: MXCryptoError) {
            // An undecryptable message is logged and dropped, and it is not retried here.
            Timber.e(error, "## CRYPTO | onToDeviceEvent() : undecryptable to-device event from ${event.senderId}")
            return@withContext
        }
        // From here on, the type used is the one inside the decrypted payload, not the outer
        // m.room.encrypted.
        val type = result.clearEvent["type"]
        if (type == IncomingKeyRequestManager.EVENT_TYPE_FORWARDED_ROOM_KEY) {
            // Only keys this device asked for, from a device it asked, are taken.
            val content = result.clearEvent["content"] as? Map<String, Any> ?: return@withContext
            // A content missing a field gives a null in that slot of the body rather than an
            // error; whether that matches a request is up to onRoomKeyForwarded.
            val body = RoomKeyRequestBody(content["algorithm"] as? String, content["room_id"] as? String, content["sender_key"] as? String, content["session_id"] as? String)
            val fromDevice = (result.clearEvent["sender_device"] as? String)
            // A false result drops the event before the when below, so the megolm decryptor never
            // sees that key.
            if (!outgoingKeyRequestManager.onRoomKeyForwarded(body, event.senderId, fromDevice)) {
                Timber.w("## CRYPTO | onToDeviceEvent() : a room key nobody asked for from ${event.senderId}, ignored")
                return@withContext
            }
        }
        when (type) {
            "m.room_key", IncomingKeyRequestManager.EVENT_TYPE_FORWARDED_ROOM_KEY -> {
                // The megolm decryptor is looked up, or made, for each key, and if none comes back
                // the ?. skips the key silently. The claimed ed25519 key is passed as a one-entry
                // map under "ed25519" when present, and as null otherwise.
                roomDecryptorProvider.getOrCreateRoomDecryptor(MXCRYPTO_ALGORITHM_MEGOLM)
                        ?.onRoomKeyEvent(event, result.clearEvent, result.senderCurve25519Key, result.claimedEd25519Key?.let { mapOf("ed25519" to it) })
                // Runs after the key was handed on, whether or not a decryptor took it.
                keysBackupService.maybeBackupKeys()
            }
            RoomKeyBundleSender.EVENT_TYPE_ROOM_KEY_BUNDLE -> {
                // A bundle without a content map or a room_id is dropped. For example, if the room
                // summary shows JOIN with inviter A, a bundle from B for that room fails the check
                // below and is dropped, while a bundle for a room with no summary row yet is
                // accepted.
                val content = result.clearEvent["content"] as? Map<String, Any> ?: return@withContext
                // Only the inviter's bundle: none for a room this user is in or invited to on another's invite.
                if (!cryptoSessionInfoProvider.mayBeInviter(content["room_id"] as? String ?: return@withContext, event.senderId.orEmpty())) return@withContext
                // A missing sender or sender key reaches the receiver as an empty string. A
                // failure in the receiver is logged and ends the handling of the event.
                runCatching { roomKeyBundleReceiver.onRoomKeyBundle(event.senderId.orEmpty(), result.senderCurve25519Key.orEmpty(), content) }
                        .onFailure { Timber.e(it, "## CRYPTO | room key bundle not imported") }
            }
            // onSecretSendReceived gives back a name and secret pair or null, and only a pair
            // reaches storeSecret.
            SecretShareManager.EVENT_TYPE_SECRET_SEND ->
                secretShareManager.onSecretSendReceived(event.senderId, result.senderCurve25519Key, result.clearEvent)?.let { (name, secret) -> storeSecret(name, secret) }
            else -> Timber.v("## CRYPTO | onToDeviceEvent() : $type not handled")
        }
    }

    /**
     * A secret this device asked its other devices for: a cross-signing private key is kept when
     * it matches the user's published key, the backup key as the backup's recovery key.
     */
    private fun storeSecret(name: String, secret: String) {
        // Read once before the when. Each cross-signing branch puts the received secret in its own
        // slot and fills the other two from the stored keys, with null where none is stored.
        val keys = cryptoStore.getCrossSigningPrivateKeys()
        when (name) {
            SecretShareManager.MASTER_KEY_SSSS_NAME -> crossSigningService.checkTrustFromPrivateKeys(secret, keys?.user, keys?.selfSigned)
            SecretShareManager.SELF_SIGNING_KEY_SSSS_NAME -> crossSigningService.checkTrustFromPrivateKeys(keys?.master, keys?.user, secret)
            SecretShareManager.USER_SIGNING_KEY_SSSS_NAME -> crossSigningService.checkTrustFromPrivateKeys(keys?.master, secret, keys?.selfSigned)
            // The secret is base64 text; its decoded bytes become the recovery key, which is saved
            // against the backup version current at this moment. A name that matches no branch is
            // ignored.
            SecretShareManager.KEYBACKUP_SECRET_SSSS_NAME -> keysBackupService.saveBackupRecoveryKey(
                    RecoveryKey.computeRecoveryKey(Base64.getDecoder().decode(secret)), keysBackupService.currentBackupVersion)
        }
    }

    /** Another device of the user was verified: it gets the room keys it asked for meanwhile. */
    fun onOwnDeviceVerified(otherUserId: String, otherDeviceId: String) {
        // Only this user's own devices count; any other user id returns at once.
        if (otherUserId != userId) return
        // The sharing runs in the background, so this returns before any key is sent.
        cryptoCoroutineScope.launch(coroutineDispatchers.crypto) {
            runCatching { incomingKeyRequestManager.onDeviceVerified(otherDeviceId) }.onFailure { Timber.e(it, "## CRYPTO | keys not shared") }
        }
    }

    /** Before a sync answer is handled: an initial sync means every room's members are new. */
    override fun onSyncWillProcess(isInitialSync: Boolean) {
        // Nothing is dropped while start() has not yet succeeded.
        if (isInitialSync && isStarted) {
            // Lists kept from an earlier session may be stale: download them again.
            deviceListManager.invalidateAllDeviceLists()
        }
    }

    /**
     * The crypto parts of a sync answer: to-device messages, who changed devices, how many
     * one-time keys the server still holds and whether the fallback key was used.
     */
    override suspend fun receiveSyncChanges(
            toDevice: ToDeviceSyncResponse?,
            deviceChanges: DeviceListResponse?,
            keyCounts: DeviceOneTimeKeysCountSyncResponse?,
            deviceUnusedFallbackKeyTypes: List<String>?
    ) {
        // Each to-device event is awaited in turn before the device list changes are applied, so
        // room keys of this batch are handled before those lists move.
        toDevice?.events?.forEach { onToDeviceEvent(it) }
        // The changed and left user lists are passed on exactly as the server sent them.
        deviceChanges?.let { deviceListManager.handleDeviceListsChanges(it.changed, it.left) }
        // Only the signed_curve25519 count is read, and a sync with no counts leaves the
        // uploader's last count in place.
        keyCounts?.signedCurve25519?.let { oneTimeKeysUploader.updateOneTimeKeyCount(it) }
        // A null list means the server reported nothing, and nothing happens. For example,
        // ["signed_curve25519"] means the fallback key is still unused and no action is taken; an
        // empty list means it was used, so needsNewFallback is called.
        if (deviceUnusedFallbackKeyTypes != null && MXKey.KEY_SIGNED_CURVE_25519_TYPE !in deviceUnusedFallbackKeyTypes) {
            // The fallback key was claimed: the next upload brings a new one.
            oneTimeKeysUploader.needsNewFallback()
        }
    }

    /**
     * After a sync answer was stored: the encryption state and members of the rooms it names,
     * then the device lists still out of date and the one-time keys.
     */
    override suspend fun onSyncCompleted(syncResponse: SyncResponse) {
        // Rooms are read before the isStarted check, so algorithms and history settings are stored
        // even while the device isn't started. In joined rooms the state block comes before the
        // timeline, so an algorithm set in state is already stored when the timeline's member
        // events are checked.
        syncResponse.rooms?.let { rooms ->
            rooms.join.forEach { (roomId, room) ->
                (room.state?.events.orEmpty() + room.timeline?.events.orEmpty()).forEach { onRoomEvent(roomId, it) }
            }
            // Invited rooms contribute only their invite state, and left rooms aren't read.
            rooms.invite.forEach { (roomId, room) -> room.inviteState?.events?.forEach { onRoomEvent(roomId, it) } }
        }
        // The start is launched, not awaited, and this sync skips the device list refresh and
        // one-time keys; those run at the next completed sync once the device has started.
        if (!isStarted) {
            // A start that failed (the network held, as by the VPN gate before sign-in ends) is tried again once a sync got through.
            start()
            return
        }
        // Each step has its own runCatching, so a failed device list refresh doesn't keep the
        // one-time keys from being uploaded.
        withContext(coroutineDispatchers.crypto) {
            runCatching { deviceListManager.refreshOutdatedDeviceLists() }.onFailure { Timber.e(it, "## CRYPTO | device lists refresh failed") }
            runCatching { oneTimeKeysUploader.maybeUploadOneTimeKeys() }.onFailure { Timber.e(it, "## CRYPTO | one-time keys upload failed") }
        }
    }

    private fun onRoomEvent(roomId: String, event: Event) {
        when (event.type) {
            EVENT_TYPE_ENCRYPTION -> onStateEvent(roomId, event)
            EVENT_TYPE_MEMBER -> {
                val membership = event.content?.get("membership")
                // Only join and invite add a user to tracking; a leave or ban does not stop
                // tracking here.
                if (membership == "join" || membership == "invite") event.stateKey?.let { onRoomMembershipEvent(roomId, it) }
                // A user this user invited gets the room's past keys when the room shares its history.
                val invitee = event.stateKey
                // All four checks must hold. For example, when this user invites B to an encrypted
                // room, a bundle for B is sent. When B is invited by someone else, when the invite
                // is for this user itself, or when the room has no stored algorithm, nothing is
                // sent.
                if (membership == "invite" && event.senderId == userId && invitee != null && invitee != userId && cryptoStore.getRoomAlgorithm(roomId) != null) {
                    // Sent in the background, so sync handling doesn't wait for it, and a failure
                    // is only logged.
                    cryptoCoroutineScope.launch(coroutineDispatchers.crypto) {
                        runCatching { roomKeyBundleSender.shareRoomKeyBundle(roomId, invitee) }.onFailure { Timber.e(it, "## CRYPTO | room key bundle not sent") }
                    }
                }
            }
            EVENT_TYPE_HISTORY_VISIBILITY -> {
                // Keys of a room whose history is shared go to newly invited members too.
                val visibility = event.content?.get("history_visibility") as? String ?: return
                // "shared" and "world_readable" give share true and invited true, "invited" gives
                // share false and invited true, and "joined" gives both false. A missing or
                // non-string value changes neither flag.
                cryptoStore.setShouldShareHistory(roomId, visibility == "shared" || visibility == "world_readable")
                cryptoStore.setShouldEncryptForInvitedMembers(roomId, visibility != "joined")
            }
        }
    }

    /** A state event of a room: m.room.encryption turns encryption on (for good). */
    fun onStateEvent(roomId: String, event: Event) {
        // It is public, so the type is checked here as well as in onRoomEvent.
        if (event.type != EVENT_TYPE_ENCRYPTION) return
        // An event without a string algorithm is ignored.
        val algorithm = event.content?.get("algorithm") as? String ?: return
        val existing = cryptoStore.getRoomAlgorithm(roomId)
        // The same algorithm seen again passes this check, is stored again and starts tracking the
        // members again; only a different algorithm is refused.
        if (existing != null && existing != algorithm) {
            // Encryption can't be changed once on: keep the first algorithm.
            Timber.e("## CRYPTO | onStateEvent() : ignoring a change of algorithm in $roomId")
            return
        }
        cryptoStore.storeRoomAlgorithm(roomId, algorithm)
        // Joined and invited members are both tracked whatever the invited-member settings say,
        // since getRoomUserIds is asked with true.
        deviceListManager.startTrackingDeviceList(cryptoSessionInfoProvider.getRoomUserIds(roomId, true))
    }

    /** A member joined or was invited to an encrypted room: track their devices. */
    fun onRoomMembershipEvent(roomId: String, memberUserId: String) {
        // In a room with no stored algorithm nothing happens; its members are tracked later, all
        // at once, by onStateEvent.
        if (cryptoStore.getRoomAlgorithm(roomId) != null) deviceListManager.startTrackingDeviceList(listOf(memberUserId))
    }

    // ---------------------------------------------------------------- CryptoService

    override fun isCryptoEnabled() = true

    override fun getMyCryptoDevice(): CryptoDeviceInfo = myDeviceInfoHolder.myDevice

    override fun keysBackupService(): KeysBackupService = keysBackupService

    fun crossSigningService() = crossSigningService

    fun verificationService() = verificationService

    // Goes by the algorithm in the crypto store, not by the room summary's encrypted flag that
    // CryptoSessionInfoProvider reads.
    override fun isRoomEncrypted(roomId: String) = cryptoStore.getRoomAlgorithm(roomId) != null

    override fun getEncryptionAlgorithm(roomId: String): String? = cryptoStore.getRoomAlgorithm(roomId)

    override suspend fun encryptEventContent(eventContent: Map<String, Any>, eventType: String, roomId: String): Map<String, Any> =
            withContext(coroutineDispatchers.crypto) {
                // With no encryptor for the room this throws ENCRYPTING_NOT_ENABLED, whatever
                // algorithm is stored.
                val encryptor = roomEncryptorsStore.get(roomId)
                        ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.ENCRYPTING_NOT_ENABLED, MXCryptoError.NO_MORE_ALGORITHM_REASON)
                // Invited members are included only when both the config and the room allow it.
                // For example, with the config on but history visibility "joined", the room flag
                // is false, so only joined members get the keys.
                val withInvited = mxCryptoConfig.enableEncryptionForInvitedMembers && cryptoStore.shouldEncryptForInvitedMembers(roomId)
                val userIds = cryptoSessionInfoProvider.getRoomUserIds(roomId, withInvited)
                // Any of these users not yet tracked starts being tracked before the encryptor is
                // handed the list.
                deviceListManager.startTrackingDeviceList(userIds)
                encryptor.encryptEventContent(eventContent, eventType, userIds)
            }

    override suspend fun decryptEvent(event: Event, timeline: String): MXEventDecryptionResult {
        return withContext(coroutineDispatchers.crypto) {
            try {
                eventDecryptor.decryptEvent(event, timeline)
            } catch (error: MXCryptoError.Base) {
                // For a missing session or message index the key request is launched without
                // waiting, and the same error is rethrown at once, so the caller sees the failure
                // before any key arrives. DecryptRoomEventUseCase instead waits for its request
                // before rethrowing.
                if (error.errorType == MXCryptoError.ErrorType.UNKNOWN_INBOUND_SESSION_ID || error.errorType == MXCryptoError.ErrorType.UNKNOWN_MESSAGE_INDEX) {
                    // The key may come later: from the backup or another device.
                    cryptoCoroutineScope.launch(coroutineDispatchers.crypto) {
                        runCatching { outgoingKeyRequestManager.requestKeyForEvent(event, false) }.onFailure { Timber.e(it, "## CRYPTO | key request failed") }
                    }
                }
                throw error
            }
        }
    }

    /** The rooms that get a new room key, as they get it. */
    val roomKeysAdded: SharedFlow<String> get() = olmDevice.roomKeysAdded

    override fun discardOutboundSession(roomId: String) {
        // A room without an encryptor is ignored.
        roomEncryptorsStore.get(roomId)?.discardSessionKey()
    }

    override fun getGlobalBlacklistUnverifiedDevices() = cryptoStore.getGlobalBlacklistUnverifiedDevices()

    override fun setGlobalBlacklistUnverifiedDevices(block: Boolean) {
        cryptoStore.setGlobalBlacklistUnverifiedDevices(block)
    }

    // A null room id answers false without reading the store.
    override fun isRoomBlacklistUnverifiedDevices(roomId: String?) = roomId != null && cryptoStore.getBlockUnverifiedDevices(roomId)

    override fun setRoomBlockUnverifiedDevices(roomId: String, block: Boolean) {
        cryptoStore.blockUnverifiedDevicesInRoom(roomId, block)
    }

    // A null device id gives null without reading the store.
    override fun getCryptoDeviceInfo(userId: String, deviceId: String?): CryptoDeviceInfo? =
            deviceId?.let { cryptoStore.getUserDevice(userId, it) }

    // An unknown user gives an empty list, not null.
    override fun getCryptoDeviceInfo(userId: String): List<CryptoDeviceInfo> = cryptoStore.getUserDeviceList(userId).orEmpty()

    override suspend fun downloadKeysIfNeeded(userIds: List<String>, forceDownload: Boolean): MXUsersDevicesMap<CryptoDeviceInfo> =
            withContext(coroutineDispatchers.crypto) { deviceListManager.downloadKeys(userIds, forceDownload) }

    override fun setDeviceVerification(verified: Boolean, userId: String, deviceId: String) {
        // Launched in the background, so this returns before the verification is stored.
        cryptoCoroutineScope.launch(coroutineDispatchers.crypto) {
            setDeviceVerificationAction.handle(verified, userId, deviceId)
            // An own device may have asked for keys already.
            if (userId == this@DefaultCryptoService.userId && verified) {
                // A failure to share keys is only logged and does not undo the verification.
                runCatching { incomingKeyRequestManager.onDeviceVerified(deviceId) }.onFailure { Timber.e(it, "## CRYPTO | keys not shared") }
            }
        }
    }

    override fun setDeviceBlocked(blocked: Boolean, userId: String, deviceId: String) {
        // An unknown user or device leaves everything unchanged, without an error.
        val devices = cryptoStore.getUserDevices(userId) ?: return
        val device = devices[deviceId] ?: return
        // The flag is set on the device object inside the map, and then the whole map is stored
        // back for that user.
        device.isBlocked = blocked
        cryptoStore.storeUserDevices(userId, devices)
    }

    override suspend fun fetchDevicesList(): List<DeviceInfo> = getDevicesTask.execute()

    override suspend fun setDeviceName(deviceId: String, deviceName: String) {
        setDeviceNameTask.execute(deviceId, deviceName)
    }

    override suspend fun exportRoomKeys(password: String): ByteArray = withContext(coroutineDispatchers.crypto) {
        // Sessions whose exportKeys gives null are left out of the file rather than failing the
        // export.
        val sessions = cryptoStore.getInboundGroupSessions().mapNotNull { it.exportKeys() }
        // The sessions become one canonical JSON array, which is encrypted with the password into
        // the returned bytes.
        MegolmExportEncryption.encryptMegolmKeyFile(CryptoJson.canonical(sessions.map { MegolmSessionDataJson.toJson(it) }), password)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun importRoomKeys(roomKeysAsArray: ByteArray, password: String): ImportRoomKeysResult =
            withContext(coroutineDispatchers.crypto) {
                // Anything thrown here stops the import before any key is handed on.
                val json = MegolmExportEncryption.decryptMegolmKeyFile(roomKeysAsArray, password)
                // Entries that aren't JSON objects, or that fromJson turns into null, are skipped;
                // only a parse result of null throws.
                val sessions = CryptoJson.parseArray(json)?.mapNotNull { (it as? Map<String, Any>)?.let(MegolmSessionDataJson::fromJson) }
                        ?: throw IllegalArgumentException("No room keys in the file")
                // The keys are imported as not coming from backup, and the backup is then offered
                // them; the importer's result is what comes back.
                megolmSessionDataImporter.handle(sessions, fromBackup = false).also { keysBackupService.maybeBackupKeys() }
            }

    // The event types that onToDeviceEvent, onRoomEvent and onStateEvent match on.
    companion object {
        const val EVENT_TYPE_ENCRYPTED = "m.room.encrypted"
        const val EVENT_TYPE_ENCRYPTION = "m.room.encryption"
        const val EVENT_TYPE_MEMBER = "m.room.member"
        const val EVENT_TYPE_HISTORY_VISIBILITY = "m.room.history_visibility"
    }
}
