package org.gallarel.android.sdk.internal.session.openid

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The homeserver's endpoints for OpenID tokens; each method is one endpoint a task of the SDK calls. */
interface OpenIdAPI {
    /** A token a third party (an integration manager, an identity server) checks with the homeserver to learn who the user is. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "user/{userId}/openid/request_token")
    suspend fun openIdToken(@Path("userId") userId: String, @Body body: Map<String, @JvmSuppressWildcards Any> = emptyMap()): OpenIdToken
}
