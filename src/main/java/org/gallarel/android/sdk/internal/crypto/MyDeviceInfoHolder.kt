/*
 * Builds this device's description once, at construction, and adds it to the crypto store if it is
 * missing there.
 */
package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.session.crypto.crosssigning.DeviceTrustLevel
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

/**
 * This device as the crypto layer describes it to others: its keys and algorithms, trusted
 * locally, and kept in the store's device list of the user.
 */
internal class MyDeviceInfoHolder(
        credentials: Credentials,
        cryptoStore: IMXCryptoStore,
        olmDevice: MXOlmDevice
) {
    val myDevice: CryptoDeviceInfo

    init {
        val keys = HashMap<String, String>()
        val deviceId = credentials.deviceId.orEmpty()
        // A key the olm device lacks is left out of the map rather than stored as null.
        olmDevice.deviceEd25519Key?.let { keys["ed25519:$deviceId"] = it }
        olmDevice.deviceCurve25519Key?.let { keys["curve25519:$deviceId"] = it }
        myDevice = CryptoDeviceInfo(
                deviceId = deviceId,
                userId = credentials.userId,
                algorithms = listOf(MXCRYPTO_ALGORITHM_OLM, MXCRYPTO_ALGORITHM_MEGOLM),
                keys = keys,
                trustLevel = DeviceTrustLevel(crossSigningVerified = false, locallyVerified = true)
        )
        // A user with no stored devices starts from a fresh map.
        val myDevices = cryptoStore.getUserDevices(credentials.userId) ?: LinkedHashMap()
        // An existing entry for this device id is kept, not replaced, so the stored entry can
        // differ from myDevice. The whole map is written back only when the entry is absent.
        if (myDevices[deviceId] == null) {
            myDevices[deviceId] = myDevice
            cryptoStore.storeUserDevices(credentials.userId, myDevices)
        }
    }
}
