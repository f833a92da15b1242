/*
 * Checks whether a homeserver mirror ranked ahead of the active one answers again, and returns the
 * URL to use. It reads the candidate order and the active mirror from the shared tracker, then
 * probes the earlier mirrors in order on the IO dispatcher, using a 10-second-timeout copy of the
 * authenticated client. It reports failed mirrors and the first recovered one back to the tracker.
 */
package org.gallarel.android.sdk.internal.network

import dagger.Lazy
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.internal.di.Authenticated
import timber.log.Timber
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Probes the homeserver mirrors preferred over the active one and switches back to the first one that responds again.
 */
class HomeServerMirrorProbe @Inject constructor(
    @Authenticated private val okHttpClient: Lazy<OkHttpClient>,
    private val tracker: HomeServerFallbackTracker,
    private val coroutineDispatchers: MatrixCoroutineDispatchers,
) {

    suspend fun probePreferred(): String = withContext(coroutineDispatchers.io) {
        val candidates = tracker.candidates
        val current = tracker.active
        // An active mirror missing from the list maps to size, so every candidate is probed; e.g.
        // [A, B, C] with active C gives 2, probing A then B.
        val currentIndex = candidates.indexOf(current).let { if (it < 0) candidates.size else it }
        // Already on the most preferred mirror -> nothing to probe.
        if (currentIndex == 0) return@withContext current

        val probeClient = okHttpClient.get().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()

        val preferred = candidates.take(currentIndex)
        // firstOrNull stops at the first success, so mirrors after it are neither probed nor
        // marked down.
        val recovered = preferred.firstOrNull { baseUrl ->
            val request = okhttp3.Request.Builder()
                .url("${baseUrl}_matrix/client/versions")
                .header("X-Matrix-Mirror-Probe", "1")
                .build()
            try {
                val successful = probeClient.newCall(request).execute().use { it.isSuccessful }
                if (!successful) tracker.markDown(baseUrl)
                successful
            } catch (failure: UnknownHostException) {
                // Unresolvable host: skip it without marking the mirror down.
                false
            } catch (failure: IOException) {
                // This clause must follow the UnknownHostException one, since that is a subclass;
                // timeouts and refused connections end up here.
                tracker.markDown(baseUrl)
                false
            }
        }

        if (recovered != null) {
            Timber.i("Homeserver mirror %s is back up, switching to it", recovered)
            tracker.onReached(recovered)
            recovered
        } else {
            current
        }
    }
}
