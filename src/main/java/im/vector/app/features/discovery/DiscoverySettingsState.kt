package im.vector.app.features.discovery

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.identity.ThreePid

/**
 * The identity server the account uses for discovery, if any, and the account's e-mail addresses
 * and phone numbers, with what this screen knows of their sharing there by their value: shared
 * (true), not shared (false), or awaiting the validation that the identity server sent (null).
 */
data class DiscoverySettingsState(
        val identityServerUrl: String? = null,
        val threePids: List<ThreePid> = emptyList(),
        val sharing: Map<String, Boolean?> = emptyMap(),
) : MavericksState
