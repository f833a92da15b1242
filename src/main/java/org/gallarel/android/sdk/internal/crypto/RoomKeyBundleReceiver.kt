package org.gallarel.android.sdk.internal.crypto

import dagger.Lazy
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.gallarel.android.sdk.api.session.crypto.model.ImportRoomKeysResult
import org.gallarel.android.sdk.internal.crypto.crosssigning.DefaultCrossSigningService
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.session.DefaultFileService
import timber.log.Timber

/**
 * Takes the room keys that an inviter's device sent in an m.room_key_bundle: only from a device
 * its owner's cross-signing key signed, only the keys of the bundle's room, downloaded and
 * decrypted from the media repository and imported as room keys.
 */
internal class RoomKeyBundleReceiver(
        private val cryptoStore: IMXCryptoStore,
        private val crossSigningService: Lazy<DefaultCrossSigningService>,
        private val deviceListManager: DeviceListManager,
        private val megolmSessionDataImporter: MegolmSessionDataImporter,
        private val fileService: DefaultFileService,
        private val coroutineDispatchers: MatrixCoroutineDispatchers
) {
    /** The decrypted bundle event from senderId's device of that curve25519 key; null when refused. */
    @Suppress("UNCHECKED_CAST")
    suspend fun onRoomKeyBundle(senderId: String, senderKey: String, content: Map<String, Any>): ImportRoomKeysResult? = withContext(coroutineDispatchers.crypto) {
        val roomId = content["room_id"] as? String ?: return@withContext null
        val file = content["file"] as? Map<String, Any> ?: return@withContext null
        deviceListManager.downloadKeys(listOf(senderId), false)
        val device = cryptoStore.deviceWithIdentityKey(senderKey)
        if (device == null || device.userId != senderId || !crossSigningService.get().isDeviceSignedByOwner(senderId, device.deviceId)) {
            Timber.tag(RoomKeyBundleReceiverKt.loggerTag.value).w("Room key bundle from a device not signed by $senderId, ignored")
            return@withContext null
        }
        val key = (file["key"] as? Map<String, Any>)?.get("k") as? String ?: return@withContext null
        val element = ElementToDecrypt(file["iv"] as? String ?: return@withContext null, key,
                (file["hashes"] as? Map<String, String>)?.get("sha256") ?: return@withContext null)
        val json = fileService.downloadFile("room_key_bundle", null, file["url"] as? String, element).readText()
        val sessions = (CryptoJson.parseObject(json)?.get("room_keys") as? List<Map<String, Any>>).orEmpty()
                .map { MegolmSessionDataJson.fromJson(it) }
                .filter { it.roomId == roomId }
        cryptoStore.storeReceivedRoomKeyBundle(roomId, senderId, null, senderKey)
        megolmSessionDataImporter.handle(sessions, fromBackup = false)
    }
}
