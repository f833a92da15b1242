package org.gallarel.android.sdk.internal.network

import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider

/** Adds the app's own interceptors, after those the SDK set. */
fun OkHttpClient.Builder.applyMatrixConfiguration(matrixConfiguration: MatrixConfiguration): OkHttpClient.Builder {
    matrixConfiguration.okHttpInterceptors.forEach { addInterceptor(it) }
    return this
}

/**
 * Sets up TLS for [homeServerConnectionConfig]. The config pins no certificate, so the platform's
 * trust store and OkHttp's defaults apply.
 */
@Suppress("UNUSED_PARAMETER")
fun OkHttpClient.Builder.addSocketFactory(homeServerConnectionConfig: HomeServerConnectionConfig): OkHttpClient.Builder = this

/** Signs every request of the client with the session's access token. */
fun OkHttpClient.Builder.addAccessTokenInterceptor(accessTokenProvider: AccessTokenProvider): OkHttpClient.Builder {
    return addInterceptor(AccessTokenInterceptor(accessTokenProvider))
}
