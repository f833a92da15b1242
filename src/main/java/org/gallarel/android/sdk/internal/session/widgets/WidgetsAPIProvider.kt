/*
 * Caches one Retrofit WidgetsAPI per server URL, built on first request under a lock.
 */
package org.gallarel.android.sdk.internal.session.widgets

import dagger.Lazy
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.internal.network.RetrofitFactory

/** One [WidgetsAPI] per integration manager, by its API URL. */
class WidgetsAPIProvider(
        private val okHttpClient: Lazy<OkHttpClient>,
        private val retrofitFactory: RetrofitFactory,
) {
    private val widgetsAPIs = HashMap<String, WidgetsAPI>()

    fun get(serverUrl: String): WidgetsAPI = synchronized(widgetsAPIs) {
        // A Retrofit base URL must end in a slash, but the cache key is the URL as passed.
        widgetsAPIs.getOrPut(serverUrl) { retrofitFactory.create(okHttpClient, serverUrl.trimEnd('/') + "/").create(WidgetsAPI::class.java) }
    }
}
