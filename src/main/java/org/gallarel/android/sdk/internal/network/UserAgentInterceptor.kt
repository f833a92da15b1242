/*
 * Adds a default User-Agent, built from the application name and the device's Build fields, to
 * outgoing requests. A request that already carries a User-Agent is sent unchanged.
 */
package org.gallarel.android.sdk.internal.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import org.gallarel.android.sdk.api.MatrixConfiguration

/** Sets the user agent on every request that has none: the app, the device, then the SDK. */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    /**
     * The Build values are read once, when the interceptor is made from the configuration.
     */
    constructor(matrixConfiguration: MatrixConfiguration) : this(userAgentOf(matrixConfiguration.applicationName))

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(HttpHeaders.UserAgent) != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(HttpHeaders.UserAgent, userAgent).build())
    }

    companion object {
        fun userAgentOf(applicationName: String): String =
                "$applicationName (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL}; Build/${Build.DISPLAY}) GallarelAndroidSdk"
    }
}
