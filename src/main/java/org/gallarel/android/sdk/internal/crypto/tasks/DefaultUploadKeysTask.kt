/*
 * Packs the three key groups into one upload body and returns the server's reply unchanged.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.crypto.model.rest.DeviceKeys
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysUploadBody
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysUploadResponse
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/**
 * Uploads this device's keys, one-time keys and fallback key (/keys/upload).
 */
internal class DefaultUploadKeysTask(
        private val cryptoApi: CryptoApi,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    /**
     * Each part may be null, so one call can upload device keys, one-time keys, fallback keys or
     * any mix of them.
     */
    data class Params(
            val deviceKeys: DeviceKeys?,
            val oneTimeKeys: Map<String, Any>?,
            val fallbackKeys: Map<String, Any>?
    )

    suspend fun execute(params: Params): KeysUploadResponse {
        /**
         * Nulls go into KeysUploadBody as they are; nothing is merged or checked here.
         */
        val body = KeysUploadBody(deviceKeys = params.deviceKeys, oneTimeKeys = params.oneTimeKeys, fallbackKeys = params.fallbackKeys)
        return executeRequest(globalErrorReceiver) { cryptoApi.uploadKeys(body) }
    }
}
