package im.vector.app.features.settings.threepids

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.identity.ThreePid

/** The e-mail addresses and phone numbers of the account, and those being added to it. */
data class ThreePidsSettingsViewState(
        val threePids: List<ThreePid> = emptyList(),
        val pendingThreePids: List<ThreePid> = emptyList(),
        val isLoading: Boolean = false,
) : MavericksState
