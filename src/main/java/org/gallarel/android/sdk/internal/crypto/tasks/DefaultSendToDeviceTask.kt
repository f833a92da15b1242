package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.crypto.model.rest.SendToDeviceBody
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import java.util.UUID

/**
 * Sends to-device messages of one type to devices (/sendToDevice), retrying on network errors
 * with the same transaction id.
 */
internal class DefaultSendToDeviceTask(
        private val cryptoApi: CryptoApi,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    data class Params(
            val eventType: String,
            /** user id to device id to content. */
            val contentMap: MXUsersDevicesMap<Any>,
            val transactionId: String? = null
    )

    suspend fun execute(params: Params) {
        if (params.contentMap.map.isEmpty()) return
        val transactionId = params.transactionId ?: UUID.randomUUID().toString()
        val body = SendToDeviceBody(messages = params.contentMap.map)
        executeRequest(globalErrorReceiver, canRetry = true, maxRetriesCount = 3) {
            cryptoApi.sendToDevice(params.eventType, transactionId, body)
        }
    }
}
