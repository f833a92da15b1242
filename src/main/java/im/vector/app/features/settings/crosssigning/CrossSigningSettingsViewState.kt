package im.vector.app.features.settings.crosssigning

import com.airbnb.mvrx.MavericksState

/** Whether the account has cross-signing keys, whether they are trusted here, and whether this device can sign with them. */
data class CrossSigningSettingsViewState(
        val xSigningIsEnableInAccount: Boolean = false,
        val xSigningKeysAreTrusted: Boolean = false,
        val xSigningKeyCanSign: Boolean = false,
) : MavericksState
