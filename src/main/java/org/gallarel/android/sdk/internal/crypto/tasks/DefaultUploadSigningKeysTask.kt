/*
 * Collects the given cross-signing keys under their upload field names and sends them in one
 * request wrapped by withUserInteractiveAuth. An auth entry is added only when an auth value is
 * given.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.api.auth.UIABaseAuth
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler

/**
 * Publishes this user's cross-signing public keys, each signed object as is
 * (/keys/device_signing/upload); the server asks for interactive auth.
 */
internal class DefaultUploadSigningKeysTask(
        private val cryptoApi: CryptoApi,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    /**
     * A null key is left out of the body, so a call may publish any subset of the three.
     */
    data class Params(
            val masterKey: Map<String, Any>?,
            val selfSignedKey: Map<String, Any>?,
            val userSignedKey: Map<String, Any>?,
            val userAuthParam: UIABaseAuth? = null,
            val userInteractiveAuthInterceptor: UserInteractiveAuthInterceptor? = null
    )

    suspend fun execute(params: Params) {
        /**
         * LinkedHashMap keeps the master, self-signing, user-signing insertion order in the body.
         */
        val keys = LinkedHashMap<String, Any>()
        params.masterKey?.let { keys["master_key"] = it }
        params.selfSignedKey?.let { keys["self_signing_key"] = it }
        params.userSignedKey?.let { keys["user_signing_key"] = it }
        /**
         * keys itself is never changed, because keys + auth builds a new map, so no auth entry
         * stays behind in keys.
         */
        withUserInteractiveAuth(globalErrorReceiver, params.userAuthParam, params.userInteractiveAuthInterceptor) { auth ->
            cryptoApi.uploadSigningKeys(if (auth == null) keys else keys + ("auth" to auth))
        }
    }
}
