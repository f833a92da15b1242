/*
 * Declares the Retrofit endpoints the sign-in code calls on a homeserver before a session exists:
 * version discovery, well-known lookup, login flows and login, registration with its availability
 * and token steps, and password reset. Paths are built on the prefixes in NetworkConstants and
 * resolved against the base URL the Retrofit instance was made with.
 */
package org.gallarel.android.sdk.internal.auth

import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.WellKnown
import org.gallarel.android.sdk.internal.auth.data.LoginFlowResponse
import org.gallarel.android.sdk.internal.auth.registration.AddThreePidRegistrationParams
import org.gallarel.android.sdk.internal.auth.registration.AddThreePidRegistrationResponse
import org.gallarel.android.sdk.internal.auth.version.Versions
import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The homeserver's endpoints used before a session exists. */
interface AuthAPI {
    /**
     * The one path under the unversioned prefix rather than V3; callers check the answer with
     * isSupportedBySdk.
     */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_ + "versions")
    suspend fun versions(): Versions

    /** The `.well-known/matrix/client` document, fetched from the domain of a user id. */
    @GET
    suspend fun getWellKnown(@Url url: String): WellKnown

    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "login")
    suspend fun getLoginFlows(): LoginFlowResponse

    /**
     * Same path as getLoginFlows but POST; the body is a free-form map, so the login type decides
     * its keys.
     */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "login")
    suspend fun login(@Body loginParams: Map<String, @JvmSuppressWildcards Any?>): Credentials

    /** Answers 401 with the flows until the auth is complete, then the new account's credentials. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "register")
    suspend fun register(@Body registrationParams: Map<String, @JvmSuppressWildcards Any?>): Credentials

    /** [threePid] is `email` or `msisdn`. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "register/{threePid}/requestToken")
    suspend fun add3Pid(@Path("threePid") threePid: String, @Body params: AddThreePidRegistrationParams): AddThreePidRegistrationResponse

    /**
     * The answer is an untyped map; callers read its fields themselves.
     */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "register/available")
    suspend fun registerAvailable(@Query("username") username: String): Map<String, @JvmSuppressWildcards Any?>

    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "account/password/email/requestToken")
    suspend fun resetPassword(@Body params: Map<String, @JvmSuppressWildcards Any?>): Map<String, @JvmSuppressWildcards Any?>

    /**
     * No body is read from the answer, so completing without an exception is the whole result.
     */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "account/password")
    suspend fun resetPasswordMailConfirmed(@Body params: Map<String, @JvmSuppressWildcards Any?>)
}
