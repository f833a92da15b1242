package org.gallarel.android.sdk.internal.session.identity

import org.gallarel.android.sdk.internal.session.identity.model.IdentityRequestTokenForMsisdnBody
import org.gallarel.android.sdk.internal.session.identity.model.IdentityRequestTokenResponse
import org.gallarel.android.sdk.internal.session.identity.model.SignInvitationBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The lookup, validation and signing endpoints of an identity server, reached with the session's token there. */
interface IdentityAPI {
    /** The pepper and the hash algorithms the server takes for lookups. */
    @GET("_matrix/identity/v2/hash_details")
    suspend fun hashDetails(): Map<String, @JvmSuppressWildcards Any?>

    /** The user ids bound to the hashed addresses of [body], under "mappings". */
    @POST("_matrix/identity/v2/lookup")
    suspend fun lookup(@Body body: Map<String, @JvmSuppressWildcards Any?>): Map<String, @JvmSuppressWildcards Any?>

    @POST("_matrix/identity/v2/validate/email/requestToken")
    suspend fun requestTokenToBindEmail(@Body body: Map<String, @JvmSuppressWildcards Any?>): IdentityRequestTokenResponse

    @POST("_matrix/identity/v2/validate/msisdn/requestToken")
    suspend fun requestTokenToBindMsisdn(@Body body: IdentityRequestTokenForMsisdnBody): IdentityRequestTokenResponse

    /** Validates the {sid, client_secret} session of [medium] with the code the user received. */
    @POST("_matrix/identity/v2/validate/{medium}/submitToken")
    suspend fun submitToken(@Path("medium") medium: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Map<String, @JvmSuppressWildcards Any?>

    /** Signs the token of a third-party invite for the user, with the ephemeral key the invite carries. */
    @POST("_matrix/identity/v2/sign-ed25519")
    suspend fun signInvitationDetails(@Body body: SignInvitationBody): Map<String, @JvmSuppressWildcards Any?>
}
