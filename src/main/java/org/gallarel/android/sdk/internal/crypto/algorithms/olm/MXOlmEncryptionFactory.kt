/*
 * Creates MXOlmEncryption instances per room id. Each one gets the same store, olm device,
 * encrypter, device list manager, dispatchers and session action held here.
 */
package org.gallarel.android.sdk.internal.crypto.algorithms.olm

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.internal.crypto.DeviceListManager
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForUsersAction
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

internal class MXOlmEncryptionFactory(
        private val olmDevice: MXOlmDevice,
        private val cryptoStore: IMXCryptoStore,
        private val messageEncrypter: MessageEncrypter,
        private val deviceListManager: DeviceListManager,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val ensureOlmSessionsForUsersAction: EnsureOlmSessionsForUsersAction
) {
    /**
     * Returns a new instance on every call; the room id is the only argument that differs between
     * them.
     */
    fun create(roomId: String) = MXOlmEncryption(
            roomId, olmDevice, cryptoStore, messageEncrypter, deviceListManager, coroutineDispatchers, ensureOlmSessionsForUsersAction
    )
}
