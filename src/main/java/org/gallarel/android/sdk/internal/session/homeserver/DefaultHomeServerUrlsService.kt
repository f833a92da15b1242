/*
 * Replaces the stored homeserver URL list of one session and hands the saved params to the
 * fallback tracker. When the session has no stored params, nothing changes.
 */
package org.gallarel.android.sdk.internal.session.homeserver

import org.gallarel.android.sdk.api.session.homeserver.HomeServerUrlsService
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.network.HomeServerFallbackTracker
import org.gallarel.android.sdk.internal.network.HomeServerMirrorProbe

/** Keeps the session's homeserver URLs in its stored params, the first as its base and the others as its mirrors. */
internal class DefaultHomeServerUrlsService(
        private val sessionId: String,
        private val sessionParamsStore: SqlSessionParamsStore,
        override val fallbackTracker: HomeServerFallbackTracker,
        override val mirrorProbe: HomeServerMirrorProbe,
) : HomeServerUrlsService {

    override suspend fun setHomeServerUrls(urls: List<String>) {
        // No stored params means a silent return, and the tracker keeps its old candidates.
        val params = sessionParamsStore.get(sessionId) ?: return
        // For example, ["a", "b", "c"] gives base "a" and mirrors ["b", "c"]. An empty list makes
        // first() throw before anything is saved.
        val config = params.homeServerConnectionConfig.copy(homeServerUriBase = urls.first(), homeServerMirrorUris = urls.drop(1))
        val updated = params.copy(homeServerConnectionConfig = config)
        sessionParamsStore.save(updated)
        // The tracker is updated only after the save returns, and it receives the same params that
        // were stored.
        fallbackTracker.setCandidates(updated)
    }
}
