package im.vector.app.features.settings.homeserver

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.federation.FederationVersion
import org.gallarel.android.sdk.api.session.homeserver.HomeServerCapabilities

data class HomeServerSettingsViewState(
        val homeServerUrl: String = "",
        /** The session's base URLs in their order of preference, each ending with a slash. */
        val homeServerUrlCandidates: List<String> = emptyList(),
        val homeServerUrlActive: String = "",
        val homeServerCapabilities: HomeServerCapabilities = HomeServerCapabilities(),
        val federationVersion: Async<FederationVersion> = Uninitialized
) : MavericksState
