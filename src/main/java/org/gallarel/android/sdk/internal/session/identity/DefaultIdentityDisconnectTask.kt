package org.gallarel.android.sdk.internal.session.identity

import org.gallarel.android.sdk.internal.network.executeRequest

/** Signs the account out of the identity server when one is set and an account is open there. */
class DefaultIdentityDisconnectTask(
        private val identityApiProvider: IdentityApiProvider,
        private val accessTokenProvider: IdentityAccessTokenProvider,
) : IdentityDisconnectTask {
    override suspend fun execute(params: Unit) {
        val identityAuthAPI = identityApiProvider.identityAuthAPI ?: return
        accessTokenProvider.getToken() ?: return
        executeRequest(null) { identityAuthAPI.logout() }
    }
}
