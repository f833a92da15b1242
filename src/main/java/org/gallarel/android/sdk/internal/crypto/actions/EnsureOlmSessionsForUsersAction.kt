/*
 * Collects, for each given user, the devices the crypto store knows, leaving out any device whose
 * identity key equals this device's curve25519 key. It then returns
 * EnsureOlmSessionsForDevicesAction's result for that map unchanged. A user with no stored devices
 * maps to an empty list and so adds no entries.
 */
package org.gallarel.android.sdk.internal.crypto.actions

import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.model.MXOlmSessionResult
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

/**
 * Makes sure there is an olm session with every known device of the given users (this device
 * left out).
 */
internal class EnsureOlmSessionsForUsersAction(
        private val olmDevice: MXOlmDevice,
        private val cryptoStore: IMXCryptoStore,
        private val ensureOlmSessionsForDevicesAction: EnsureOlmSessionsForDevicesAction
) {
    suspend fun handle(users: List<String>): MXUsersDevicesMap<MXOlmSessionResult> {
        val devicesByUser = users.associateWith { userId ->
            cryptoStore.getUserDevices(userId)?.values.orEmpty().filter {
                it.identityKey() != olmDevice.deviceCurve25519Key
            }
        }
        return ensureOlmSessionsForDevicesAction.handle(devicesByUser)
    }
}
