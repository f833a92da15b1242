package org.gallarel.android.sdk.internal.session.openid

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/** Asks the homeserver for an OpenID token of the session's user. */
class DefaultGetOpenIdTokenTask(
        private val userId: String,
        private val openIdAPI: OpenIdAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
) {
    suspend fun execute(): OpenIdToken = executeRequest(globalErrorReceiver) { openIdAPI.openIdToken(userId) }
}
