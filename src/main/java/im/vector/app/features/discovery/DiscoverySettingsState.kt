package im.vector.app.features.discovery

import com.airbnb.mvrx.MavericksState

/** The identity server the account uses for discovery, if any. */
data class DiscoverySettingsState(
        val identityServerUrl: String? = null,
) : MavericksState
