/*
 * Sets a device's display name with one request whose body carries only that field.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/**
 * Renames one of this user's devices (/devices/{deviceId}).
 */
internal class DefaultSetDeviceNameTask(
        private val cryptoApi: CryptoApi,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    suspend fun execute(deviceId: String, deviceName: String) {
        // The reply is discarded, and failures surface through executeRequest.
        executeRequest(globalErrorReceiver) { cryptoApi.updateDeviceInfo(deviceId, mapOf("display_name" to deviceName)) }
    }
}
