package org.gallarel.android.sdk.api.session.crypto

import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupService
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.ImportRoomKeysResult
import org.gallarel.android.sdk.api.session.crypto.model.MXEventDecryptionResult
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.sync.model.DeviceListResponse
import org.gallarel.android.sdk.api.session.sync.model.DeviceOneTimeKeysCountSyncResponse
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.api.session.sync.model.ToDeviceSyncResponse

/**
 * End-to-end encryption of a session: this device's keys, the devices of others, the encryption
 * and decryption of room events, and the key backup.
 */
interface CryptoService {
    fun isCryptoEnabled(): Boolean

    fun getMyCryptoDevice(): CryptoDeviceInfo

    fun keysBackupService(): KeysBackupService

    fun isRoomEncrypted(roomId: String): Boolean

    /** The room's encryption algorithm, or null when the room is not encrypted. */
    fun getEncryptionAlgorithm(roomId: String): String?

    /** Encrypts an event content for the room's members; returns the m.room.encrypted content. */
    suspend fun encryptEventContent(eventContent: Map<String, Any>, eventType: String, roomId: String): Map<String, Any>

    /** Decrypts an event; throws MXCryptoError with the reason when it can't. */
    suspend fun decryptEvent(event: Event, timeline: String): MXEventDecryptionResult

    /** Makes the next message of the room start a new megolm session. */
    fun discardOutboundSession(roomId: String)

    fun getGlobalBlacklistUnverifiedDevices(): Boolean

    /** Whether unverified devices get no room keys, in all rooms. */
    fun setGlobalBlacklistUnverifiedDevices(block: Boolean)

    fun isRoomBlacklistUnverifiedDevices(roomId: String?): Boolean

    fun setRoomBlockUnverifiedDevices(roomId: String, block: Boolean)

    fun getCryptoDeviceInfo(userId: String, deviceId: String?): CryptoDeviceInfo?

    fun getCryptoDeviceInfo(userId: String): List<CryptoDeviceInfo>

    suspend fun downloadKeysIfNeeded(userIds: List<String>, forceDownload: Boolean = false): MXUsersDevicesMap<CryptoDeviceInfo>

    /** Trusts (or stops trusting) a device locally. */
    fun setDeviceVerification(verified: Boolean, userId: String, deviceId: String)

    fun setDeviceBlocked(blocked: Boolean, userId: String, deviceId: String)

    /** This user's devices as the server lists them. */
    suspend fun fetchDevicesList(): List<DeviceInfo>

    suspend fun setDeviceName(deviceId: String, deviceName: String)

    /** Exports all room keys, encrypted with a passphrase, in the key file format. */
    suspend fun exportRoomKeys(password: String): ByteArray

    suspend fun importRoomKeys(roomKeysAsArray: ByteArray, password: String): ImportRoomKeysResult

    /** Before a sync answer is handled. */
    fun onSyncWillProcess(isInitialSync: Boolean)

    /** The crypto parts of a sync answer, handled before its rooms. */
    suspend fun receiveSyncChanges(
            toDevice: ToDeviceSyncResponse?,
            deviceChanges: DeviceListResponse?,
            keyCounts: DeviceOneTimeKeysCountSyncResponse?,
            deviceUnusedFallbackKeyTypes: List<String>?
    )

    /** After a sync answer was stored. */
    suspend fun onSyncCompleted(syncResponse: SyncResponse)
}
