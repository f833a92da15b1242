package im.vector.app.features.settings.threepids

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.identity.ThreePid

/** The email addresses and phone numbers being added to the account. */
data class ThreePidsSettingsViewState(
        val pendingThreePids: List<ThreePid> = emptyList(),
) : MavericksState
