package org.gallarel.android.sdk.internal.session.widgets

import org.gallarel.android.sdk.internal.session.openid.OpenIdToken
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** An integration manager's account endpoints, reached with the manager's API URL. */
interface WidgetsAPI {
    /** Trades an OpenID token of the homeserver for the manager's own token, under "scalar_token". */
    @POST("register")
    suspend fun register(@Body body: OpenIdToken, @Query("v") version: String?): Map<String, @JvmSuppressWildcards Any?>

    /** Answers with the account's user id while [scalarToken] is valid. */
    @GET("account")
    suspend fun validateToken(@Query("scalar_token") scalarToken: String, @Query("v") version: String?): Map<String, @JvmSuppressWildcards Any?>
}
