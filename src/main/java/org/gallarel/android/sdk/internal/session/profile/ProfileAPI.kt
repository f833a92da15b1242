package org.gallarel.android.sdk.internal.session.profile

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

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

    /** Removes a third-party id from the account and, where it was bound, from the identity server. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "account/3pid/delete")
    suspend fun deleteThreePid(@Body body: Map<String, @JvmSuppressWildcards Any?>)

    /** Sends the code of a validation text to the submit_url the homeserver gave with its "sid". */
    @POST
    suspend fun submitSmsCode(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Map<String, @JvmSuppressWildcards Any?>

    /** Has the homeserver bind a third-party id validated on the identity server of [body] (id_server, id_access_token, sid, client_secret). */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "account/3pid/bind")
    suspend fun bindThreePid(@Body body: Map<String, @JvmSuppressWildcards Any?>)

    /** Has the homeserver unbind a third-party id (medium, address) from the identity server of [body]. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "account/3pid/unbind")
    suspend fun unbindThreePid(@Body body: Map<String, @JvmSuppressWildcards Any?>): Map<String, @JvmSuppressWildcards Any?>
}
