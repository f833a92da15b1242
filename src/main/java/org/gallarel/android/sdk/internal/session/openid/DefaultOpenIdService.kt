/*
 * Forwards each token request to DefaultGetOpenIdTokenTask, which asks the homeserver anew every
 * time.
 */
package org.gallarel.android.sdk.internal.session.openid

import org.gallarel.android.sdk.api.session.openid.OpenIdService

class DefaultOpenIdService(private val getOpenIdTokenTask: DefaultGetOpenIdTokenTask) : OpenIdService {
    override suspend fun getOpenIdToken(): OpenIdToken = getOpenIdTokenTask.execute()
}
