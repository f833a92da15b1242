package org.gallarel.android.sdk.internal.session.profile

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The homeserver's endpoints for profiles: display name, avatar, extended fields; each method is one endpoint a task of the SDK calls. */
interface ProfileAPI {
    /** The whole public profile of [userId]: display name, avatar and every extended field. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "profile/{userId}")
    suspend fun getProfile(@Path("userId") userId: String): Map<String, Any>

    /** One profile field, as an object keyed by the field's name. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "profile/{userId}/{key}")
    suspend fun getProfileField(@Path("userId") userId: String, @Path("key") key: String): Map<String, Any>

    /** Sets one field: [body] holds the value under the field's own key, e.g. {"displayname": "Alice"}. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "profile/{userId}/{key}")
    suspend fun setProfileField(@Path("userId") userId: String, @Path("key") key: String, @Body body: Map<String, @JvmSuppressWildcards Any?>)

    @DELETE(NetworkConstants.URI_API_PREFIX_PATH_V3 + "profile/{userId}/{key}")
    suspend fun deleteProfileField(@Path("userId") userId: String, @Path("key") key: String)

    /** The e-mail addresses and phone numbers bound to the account, under "threepids". */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "account/3pid")
    suspend fun getThreePIDs(): Map<String, @JvmSuppressWildcards Any?>

    /** Asks the homeserver to send a validation mail to the address of [body]; the answer holds the session's "sid". */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "account/3pid/email/requestToken")
    suspend fun addEmail(@Body body: Map<String, @JvmSuppressWildcards Any?>): Map<String, @JvmSuppressWildcards Any?>

    /** Asks the homeserver to send a validation text to the phone number of [body]; the answer holds the session's "sid". */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "account/3pid/msisdn/requestToken")
    suspend fun addMsisdn(@Body body: Map<String, @JvmSuppressWildcards Any?>): Map<String, @JvmSuppressWildcards Any?>

    /** Binds the validated third-party id of the {sid, client_secret} session to the account, with interactive auth. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "account/3pid/add")
    suspend fun finalizeAddThreePid(@Body body: Map<String, @JvmSuppressWildcards Any?>)
}
