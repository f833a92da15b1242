/*
 * An interceptor that reports the path and HTTP status of each response to registered listeners,
 * on the thread that made the call, before the response is returned.
 */
package org.gallarel.android.sdk.internal.network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.CopyOnWriteArrayList

/** Lets listeners see the path and status of each answer from the homeserver. */
class ApiInterceptor : Interceptor {
    fun interface Listener {
        fun onApiResponse(path: String, code: Int)
    }

    /**
     * Copy-on-write, so listeners can be added or removed while a response is being reported; each
     * pass iterates over a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Skips building the path when nobody listens.
        if (listeners.isNotEmpty()) {
            val path = chain.request().url.encodedPath
            // Only the encoded path is passed, without the query string. Every status, errors
            // included, is reported. If proceed throws, no listener is called.
            listeners.forEach { it.onApiResponse(path, response.code) }
        }
        return response
    }
}
