package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.crypto.model.rest.UpdateDeviceInfoBody
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler

/**
 * Renames one of this user's devices (/devices/{deviceId}).
 */
internal class DefaultSetDeviceNameTask(
        private val cryptoApi: CryptoApi,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    suspend fun execute(deviceId: String, deviceName: String) {
        cryptoApi.updateDeviceInfo(deviceId, UpdateDeviceInfoBody(displayName = deviceName))
    }
}
