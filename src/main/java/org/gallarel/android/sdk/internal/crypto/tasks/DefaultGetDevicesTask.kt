/*
 * Lists this user's devices in one request and unwraps the list from the reply.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/**
 * This user's devices as the server lists them (/devices).
 */
internal class DefaultGetDevicesTask(
        private val cryptoApi: CryptoApi,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    /**
     * A null devices field yields an empty list, so an empty result can mean either case.
     */
    suspend fun execute(): List<DeviceInfo> = executeRequest(globalErrorReceiver) { cryptoApi.getDevices() }.devices.orEmpty()
}
