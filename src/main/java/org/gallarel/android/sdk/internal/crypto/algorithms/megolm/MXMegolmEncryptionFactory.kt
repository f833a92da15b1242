/*
 * Builds one MXMegolmEncryption per room from crypto collaborators that are injected once. The
 * factory holds the shared store, olm device, device list manager, senders, clock and crypto
 * coroutine scope, and create only adds the room id, so every room's encryptor works against the
 * same instances.
 */
package org.gallarel.android.sdk.internal.crypto.algorithms.megolm

import kotlinx.coroutines.CoroutineScope
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.internal.crypto.DeviceListManager
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter
import org.gallarel.android.sdk.internal.crypto.keysbackup.DefaultKeysBackupService
import org.gallarel.android.sdk.internal.crypto.repository.WarnOnUnknownDeviceRepository
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask
import org.gallarel.android.sdk.internal.util.time.DefaultClock

/**
 * Each field is passed through unchanged and none is read or changed here, so the factory keeps no
 * state of its own.
 */
internal class MXMegolmEncryptionFactory(
        private val olmDevice: MXOlmDevice,
        private val defaultKeysBackupService: DefaultKeysBackupService,
        private val cryptoStore: IMXCryptoStore,
        private val deviceListManager: DeviceListManager,
        private val ensureOlmSessionsForDevicesAction: EnsureOlmSessionsForDevicesAction,
        private val userId: String,
        private val deviceId: String,
        private val sendToDeviceTask: DefaultSendToDeviceTask,
        private val messageEncrypter: MessageEncrypter,
        private val warnOnUnknownDevicesRepository: WarnOnUnknownDeviceRepository,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val cryptoCoroutineScope: CoroutineScope,
        private val clock: DefaultClock
) {
    /**
     * Returns a new encryptor on each call, even for a room id seen before; nothing here caches
     * it. The room id goes first, followed by the shared fields in constructor order.
     */
    fun create(roomId: String) = MXMegolmEncryption(
            roomId, olmDevice, defaultKeysBackupService, cryptoStore, deviceListManager, ensureOlmSessionsForDevicesAction,
            userId, deviceId, sendToDeviceTask, messageEncrypter, warnOnUnknownDevicesRepository, coroutineDispatchers,
            cryptoCoroutineScope, clock
    )
}
