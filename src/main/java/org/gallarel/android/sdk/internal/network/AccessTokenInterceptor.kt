/*
 * Adds a bearer Authorization header from the access token provider to every request that passes
 * through.
 */
package org.gallarel.android.sdk.internal.network

import okhttp3.Interceptor
import okhttp3.Response
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider

/** Signs each request of a session with its current access token. */
class AccessTokenInterceptor(private val accessTokenProvider: AccessTokenProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // With no token, the request goes out unchanged rather than failing.
        val token = accessTokenProvider.getToken() ?: return chain.proceed(chain.request())
        // header() replaces any Authorization header already on the request.
        val request = chain.request().newBuilder().header(HttpHeaders.Authorization, "Bearer $token").build()
        return chain.proceed(request)
    }
}
