package org.gallarel.android.sdk.internal.session.identity

import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.openid.OpenIdToken

/** Opens an account on an identity server (or integration manager) with an OpenID token of the homeserver. */
class DefaultIdentityRegisterTask {
    suspend fun execute(identityAuthAPI: IdentityAuthAPI, openIdToken: OpenIdToken): IdentityRegisterResponse =
            executeRequest(null) { identityAuthAPI.register(openIdToken) }
}
