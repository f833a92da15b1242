package org.gallarel.android.sdk.api.session.openid

import org.gallarel.android.sdk.internal.session.openid.OpenIdToken

/** OpenID tokens of the session's user, which a third party checks with the homeserver to learn who the user is. */
interface OpenIdService {
    suspend fun getOpenIdToken(): OpenIdToken
}
