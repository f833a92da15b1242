/*
 * Builds a key query for a list of users and returns the server's reply as it is. An empty list is
 * answered locally.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysQueryBody
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysQueryResponse
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/**
 * Downloads the device keys and cross-signing keys of users (/keys/query).
 */
internal class DefaultDownloadKeysForUsers(
        private val cryptoApi: CryptoApi,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(params: `DownloadKeysForUsersTask$Params`): KeysQueryResponse {
        val userIds = params.userIds as List<String>
        // With no users, no request is made and a default-built KeysQueryResponse is returned.
        if (userIds.isEmpty()) return KeysQueryResponse()
        // Each user maps to an empty device list, so no single device is named. The token is
        // passed through as given, null included.
        val body = KeysQueryBody(deviceKeys = userIds.associateWith { emptyList<String>() }, token = params.token)
        return executeRequest(globalErrorReceiver) { cryptoApi.downloadKeysForUsers(body) }
    }
}
