package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/**
 * Publishes signatures of keys (/keys/signatures/upload): user id to key id to the signed
 * object. Fails when the server refuses any of them.
 */
internal class DefaultUploadSignaturesTask(
        private val cryptoApi: CryptoApi,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    suspend fun execute(signatures: Map<String, Map<String, Any>>) {
        val response = executeRequest(globalErrorReceiver) { cryptoApi.uploadSignatures(signatures) }
        val failures = response["failures"] as? Map<*, *>
        if (!failures.isNullOrEmpty()) throw IllegalStateException("Signature upload failed: $failures")
    }
}
