package org.gallarel.android.sdk.internal.session.signout

import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.POST

/** The homeserver's endpoints for signing out and in again; each method is one endpoint a task of the SDK calls. */
interface SignOutAPI {
    /** Signs in again with a password on the same device, after the server refused the token (soft logout). */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "login")
    suspend fun loginAgain(@Body loginParams: Map<String, @JvmSuppressWildcards Any?>): Credentials

    /** Invalidates the access token of this device. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "logout")
    suspend fun signOut()
}
