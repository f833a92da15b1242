/*
 * Chooses the single-device or the batch delete endpoint by how many ids it gets. That call runs
 * inside withUserInteractiveAuth, which provides the auth value it carries.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.crypto.model.rest.DeleteDeviceParams
import org.gallarel.android.sdk.internal.crypto.model.rest.DeleteDevicesParams
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler

/**
 * Deletes devices of this user (/devices/{deviceId} for one, /delete_devices for several),
 * going through the interactive auth the server asks for.
 */
internal class DefaultDeleteDeviceTask(
        private val cryptoApi: CryptoApi,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    suspend fun execute(params: `DeleteDeviceTask$Params`) {
        @Suppress("UNCHECKED_CAST")
        val deviceIds = params.deviceIds as List<String>
        // An empty list returns before withUserInteractiveAuth is called, so no request is made
        // and no auth is asked for.
        if (deviceIds.isEmpty()) return
        withUserInteractiveAuth(globalErrorReceiver, params.userAuthParam, params.userInteractiveAuthInterceptor) { auth ->
            if (deviceIds.size == 1) {
                // With exactly one id, the id goes in the path and the body holds only auth.
                cryptoApi.deleteDevice(deviceIds.first(), DeleteDeviceParams(auth = auth))
            } else {
                // With two or more ids, all of them go in one body beside auth.
                cryptoApi.deleteDevices(DeleteDevicesParams(auth = auth, deviceIds = deviceIds))
            }
        }
    }
}
