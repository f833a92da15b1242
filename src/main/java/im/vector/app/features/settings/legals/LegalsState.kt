package im.vector.app.features.settings.legals

import com.airbnb.mvrx.MavericksState

/** The homeserver whose policies the legal screen lists. */
data class LegalsState(
        val homeServerUrl: String = "",
) : MavericksState
