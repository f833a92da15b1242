package org.gallarel.android.sdk.internal.session.terms

import org.gallarel.android.sdk.api.session.terms.TermsResponse
import org.gallarel.android.sdk.internal.network.HttpHeaders
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The terms endpoints of an identity server or integration manager, whose full URL each call takes. */
interface TermsAPI {
    @GET
    suspend fun getTerms(@Url url: String): TermsResponse

    /** Accepts the terms at the given URLs, with [token] ("Bearer …") of the service's own account. */
    @POST
    suspend fun agreeToTerms(@Url url: String, @Body params: AcceptTermsBody, @Header(HttpHeaders.Authorization) token: String)
}
