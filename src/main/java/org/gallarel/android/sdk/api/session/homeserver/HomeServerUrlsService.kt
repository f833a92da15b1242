package org.gallarel.android.sdk.api.session.homeserver

import org.gallarel.android.sdk.internal.network.HomeServerFallbackTracker
import org.gallarel.android.sdk.internal.network.HomeServerMirrorProbe

/** The base URLs a session may reach its homeserver at, and which one it uses now. */
interface HomeServerUrlsService {
    val fallbackTracker: HomeServerFallbackTracker

    val mirrorProbe: HomeServerMirrorProbe

    /** Keeps [urls], in their order of preference, as the session's homeserver URLs. */
    suspend fun setHomeServerUrls(urls: List<String>)
}
