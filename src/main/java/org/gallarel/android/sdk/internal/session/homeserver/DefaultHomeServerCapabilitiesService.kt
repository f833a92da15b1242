package org.gallarel.android.sdk.internal.session.homeserver

import org.gallarel.android.sdk.api.session.homeserver.HomeServerCapabilities
import org.gallarel.android.sdk.api.session.homeserver.HomeServerCapabilitiesService

/**
 * The homeserver's capabilities as the session database keeps them; a refresh fetches them again
 * through [DefaultGetHomeServerCapabilitiesTask]. Before the first fetch the defaults stand.
 */
class DefaultHomeServerCapabilitiesService internal constructor(
        private val homeServerCapabilitiesDataSource: HomeServerCapabilitiesDataSource,
        private val getHomeServerCapabilitiesTask: DefaultGetHomeServerCapabilitiesTask,
) : HomeServerCapabilitiesService {

    override suspend fun refreshHomeServerCapabilities() {
        getHomeServerCapabilitiesTask.execute(DefaultGetHomeServerCapabilitiesTask.Params(forceRefresh = true))
    }

    override fun getHomeServerCapabilities(): HomeServerCapabilities =
            homeServerCapabilitiesDataSource.getHomeServerCapabilities() ?: HomeServerCapabilities()
}
