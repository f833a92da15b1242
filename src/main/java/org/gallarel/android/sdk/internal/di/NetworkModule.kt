/*
 * Builds the base OkHttpClient with fixed timeouts, the user agent and API listener interceptors,
 * and then the SDK's configuration.
 */
package org.gallarel.android.sdk.internal.di

import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.internal.network.ApiInterceptor
import org.gallarel.android.sdk.internal.network.UserAgentInterceptor
import org.gallarel.android.sdk.internal.network.applyMatrixConfiguration
import java.util.concurrent.TimeUnit

object NetworkModule {
    /** The client every other client of the SDK starts from. */
    @JvmStatic
    fun providesOkHttpClient(
            matrixConfiguration: MatrixConfiguration,
            userAgentInterceptor: UserAgentInterceptor,
            apiInterceptor: ApiInterceptor,
    ): OkHttpClient {
        // Application interceptors run in the order they are added, so the user agent interceptor
        // handles the request before the API interceptor. applyMatrixConfiguration runs on the
        // builder after all the settings above.
        return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(apiInterceptor)
                .applyMatrixConfiguration(matrixConfiguration)
                .build()
    }
}
