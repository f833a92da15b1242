package org.gallarel.android.sdk.internal.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Sends each request of a session to the mirror [tracker] holds active, and moves on to the next
 * mirror when one cannot be reached.
 */
class HomeServerFallbackInterceptor(private val tracker: HomeServerFallbackTracker) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        // Requests to other hosts (identity server, media of other servers) go through untouched.
        val base = tracker.candidates.firstOrNull { url.startsWith(it) } ?: return chain.proceed(request)
        var lastError: IOException? = null
        repeat(tracker.candidates.size) {
            val target = tracker.active
            try {
                val response = chain.proceed(request.newBuilder().url((target + url.removePrefix(base)).toHttpUrl()).build())
                tracker.onReached(target)
                return response
            } catch (e: IOException) {
                if (chain.call().isCanceled()) throw e
                lastError = e
                tracker.markDown(target)
                // Nothing else left to try.
                if (tracker.active == target) throw e
            }
        }
        throw lastError ?: IOException("No homeserver mirror could be reached")
    }
}
