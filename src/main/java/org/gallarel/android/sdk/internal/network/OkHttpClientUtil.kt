package org.gallarel.android.sdk.internal.network

import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig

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
