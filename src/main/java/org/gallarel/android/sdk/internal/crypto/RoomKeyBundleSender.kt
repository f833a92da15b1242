/*
 * shareRoomKeyBundle checks the room's history setting and collects the room's sessions. It then
 * keeps the invitee's unblocked, owner-signed devices and uploads one encrypted bundle. Finally it
 * olm-encrypts a pointer to that bundle for each device with an olm session and sends them all in
 * one to-device request. If the history setting is off, or there are no sessions or no suitable
 * devices, it returns 0 before anything is uploaded or sent.
 */
package org.gallarel.android.sdk.internal.crypto

import android.util.Base64
import dagger.Lazy
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter
import org.gallarel.android.sdk.internal.crypto.crosssigning.DefaultCrossSigningService
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask
import org.gallarel.android.sdk.internal.session.content.FileUploader
import org.gallarel.android.sdk.internal.util.time.Clock
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Gives a user invited to a room that shares its history the room keys this device holds for it:
 * the keys go, encrypted as an attachment, to the media repository, and the attachment's address
 * and key go in an olm-encrypted m.room_key_bundle to each of the user's devices that the user's
 * own cross-signing key signed.
 */
internal class RoomKeyBundleSender(
        private val cryptoStore: IMXCryptoStore,
        private val crossSigningService: Lazy<DefaultCrossSigningService>,
        private val roomKeyBundleBuilder: RoomKeyBundleBuilder,
        private val deviceListManager: DeviceListManager,
        private val ensureOlmSessionsForDevicesAction: EnsureOlmSessionsForDevicesAction,
        private val messageEncrypter: MessageEncrypter,
        private val sendToDeviceTask: DefaultSendToDeviceTask,
        private val fileUploader: FileUploader,
        myDeviceInfoHolder: Lazy<MyDeviceInfoHolder>,
        objectSigner: ObjectSigner,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        clock: Clock
) {
    /** Returns the number of devices the bundle went to. */
    suspend fun shareRoomKeyBundle(roomId: String, invitedUserId: String): Int = withContext(coroutineDispatchers.crypto) {
        if (!cryptoStore.shouldShareHistory(roomId)) return@withContext 0
        val sessions = roomKeyBundleBuilder.build(roomId)
        if (sessions.isEmpty()) return@withContext 0
        // A device is dropped if it is blocked or if the invitee's own cross-signing key has not
        // signed it.
        val devices = deviceListManager.downloadKeys(listOf(invitedUserId), false).map[invitedUserId].orEmpty().values
                .filter { !it.isBlocked && crossSigningService.get().isDeviceSignedByOwner(invitedUserId, it.deviceId) }
        if (devices.isEmpty()) return@withContext 0
        // The bundle is uploaded once, before olm sessions are set up, so every device receives
        // the same URL and key. If no device then gets a session, the upload has still happened
        // and the method returns 0.
        val file = upload(CryptoJson.canonical(mapOf("room_keys" to sessions)).toByteArray(Charsets.UTF_8))
        val sessionsByDevice = ensureOlmSessionsForDevicesAction.handle(mapOf(invitedUserId to devices.toList()))
        val contentMap = MXUsersDevicesMap<Any>()
        // Devices with no olm session are skipped. Each remaining device gets its own ciphertext
        // of the same payload.
        devices.filter { sessionsByDevice.getObject(invitedUserId, it.deviceId)?.sessionId != null }.forEach { device ->
            val payload = mapOf("type" to EVENT_TYPE_ROOM_KEY_BUNDLE, "content" to mapOf("room_id" to roomId, "file" to file))
            contentMap.setObject(invitedUserId, device.deviceId, messageEncrypter.encryptMessage(payload, listOf(device)))
        }
        sendToDeviceTask.execute(DefaultSendToDeviceTask.Params("m.room.encrypted", contentMap))
        // Counts the devices placed in the map. For example, three signed devices of which two
        // have olm sessions give 2.
        contentMap.map[invitedUserId]?.size ?: 0
    }

    /** Encrypts the bundle (AES-CTR, random key, hash of the ciphertext) and uploads it. */
    private suspend fun upload(clear: ByteArray): Map<String, Any> {
        // A fresh random 32-byte AES-256 key is made for each bundle.
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        // The counter half of the IV starts at zero.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }.apply { fill(0, 8, 16) }
        // CTR mode without padding, so the ciphertext is exactly as long as the canonical JSON
        // bytes.
        val cipher = Cipher.getInstance("AES/CTR/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }
        val encrypted = cipher.doFinal(clear)
        val url = fileUploader.uploadByteArray(encrypted, "room_key_bundle", "application/octet-stream").contentUri
        // The hash is taken over the ciphertext, in unpadded standard Base64.
        // RoomKeyBundleReceiver reads it back from hashes.sha256 along with the iv.
        val hash = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(encrypted), Base64.NO_WRAP or Base64.NO_PADDING)
        // The key goes out as a JSON Web Key. Its k field uses unpadded URL-safe Base64, unlike
        // the iv and hash, which use the standard alphabet.
        val jwk = mapOf("alg" to "A256CTR", "ext" to true, "key_ops" to listOf("encrypt", "decrypt"), "kty" to "oct",
                "k" to Base64.encodeToString(key, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
        // RoomKeyBundleReceiver reads url, key.k, iv and hashes.sha256 under exactly these names.
        // It gives up on a bundle if any of the last three is missing.
        return mapOf("url" to url, "key" to jwk, "iv" to Base64.encodeToString(iv, Base64.NO_WRAP or Base64.NO_PADDING),
                "hashes" to mapOf("sha256" to hash), "v" to "v2")
    }

    companion object {
        /**
         * This type goes inside the olm payload. The to-device event itself is sent as
         * m.room.encrypted.
         */
        const val EVENT_TYPE_ROOM_KEY_BUNDLE = "m.room_key_bundle"
    }
}
