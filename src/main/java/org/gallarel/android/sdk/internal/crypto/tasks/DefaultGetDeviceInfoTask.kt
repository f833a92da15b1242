/*
 * Fetches one device's details by id, with errors going through executeRequest and
 * globalErrorReceiver.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/**
 * One of this user's devices as the server lists it (/devices/{deviceId}).
 */
internal class DefaultGetDeviceInfoTask(
        private val cryptoApi: CryptoApi,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    /**
     * The decoded reply is returned itself, with no checks or fallback.
     */
    suspend fun execute(deviceId: String): DeviceInfo = executeRequest(globalErrorReceiver) { cryptoApi.getDeviceInfo(deviceId) }
}
