/*
 * Sends the requested key type for each device to the key-claim endpoint in one request and
 * reshapes the reply into a map from user to device to parsed key. The request map is sent
 * unchanged; only the reply is reshaped.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.crypto.model.MXKey
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysClaimBody
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/**
 * Claims one one-time key (or the fallback key) of each given device (/keys/claim).
 */
internal class DefaultClaimOneTimeKeysForUsersDevice(
        private val cryptoApi: CryptoApi,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    /**
     * A device drops out of the result when the reply omits it or when MXKey.from returns null for
     * it. The call does not fail in either case.
     */
    suspend fun execute(params: `ClaimOneTimeKeysForUsersDeviceTask$Params`): MXUsersDevicesMap<MXKey> {
        @Suppress("UNCHECKED_CAST")
        val keyTypes = params.usersDevicesKeyTypesMap as Map<String, Map<String, String>>
        val response = executeRequest(globalErrorReceiver) {
            cryptoApi.claimOneTimeKeysForUsersDevices(KeysClaimBody(oneTimeKeys = keyTypes))
        }
        val result = MXUsersDevicesMap<MXKey>()
        // A reply with a null oneTimeKeys gives an empty map.
        response.oneTimeKeys?.forEach { (userId, devices) ->
            devices.forEach { (deviceId, keys) ->
                MXKey.from(keys)?.let { result.setObject(userId, deviceId, it) }
            }
        }
        return result
    }
}
