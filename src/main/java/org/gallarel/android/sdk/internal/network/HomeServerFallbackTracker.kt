package org.gallarel.android.sdk.internal.network

import org.gallarel.android.sdk.api.auth.data.SessionParams
import java.util.concurrent.ConcurrentHashMap

/**
 * Knows which base URL of the homeserver a session uses now: the first of its URLs, in their
 * order of preference, that was not seen down.
 */
class HomeServerFallbackTracker(sessionParams: SessionParams) {

    /** Each ends with a slash. */
    @Volatile
    var candidates: List<String> = candidatesOf(sessionParams)
        private set

    private val down = ConcurrentHashMap.newKeySet<String>()

    @Volatile
    var active: String = candidates.first()
        private set

    /** The session's URLs changed to those of [sessionParams]: the active one stays if it is still among them. */
    fun setCandidates(sessionParams: SessionParams) {
        candidates = candidatesOf(sessionParams)
        if (active !in candidates) active = candidates.first()
    }

    private fun candidatesOf(sessionParams: SessionParams) = (listOf(sessionParams.homeServerConnectionConfig.homeServerUriBase) +
            sessionParams.homeServerConnectionConfig.homeServerMirrorUris)
            .map { it.ensureTrailingSlash() }
            .distinct()

    /** [baseUrl] failed: the next candidate not known down becomes active, or the first again once all are down. */
    fun markDown(baseUrl: String) {
        down.add(baseUrl)
        if (baseUrl == active) {
            active = candidates.firstOrNull { it !in down } ?: run { down.clear(); candidates.first() }
        }
    }

    /** [baseUrl] answered: it is up again, and becomes the active one. */
    fun onReached(baseUrl: String) {
        down.remove(baseUrl)
        active = baseUrl
    }
}
