package org.gallarel.android.sdk.internal.session.identity

import org.gallarel.android.sdk.internal.session.openid.OpenIdToken
import retrofit2.http.Body
import retrofit2.http.POST

/** The account endpoint of an identity server, reached with the server's base URL. */
interface IdentityAuthAPI {
    /** Registers the user with an OpenID token of the homeserver; the answer holds the identity server's own token. */
    @POST("_matrix/identity/v2/account/register")
    suspend fun register(@Body openIdToken: OpenIdToken): IdentityRegisterResponse

    /** Invalidates the identity server token the request carries. */
    @POST("_matrix/identity/v2/account/logout")
    suspend fun logout()
}
