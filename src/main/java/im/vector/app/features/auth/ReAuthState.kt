package im.vector.app.features.auth

import com.airbnb.mvrx.MavericksState

/**
 * The confirmation of the user's identity that a sensitive action asks for first.
 */
data class ReAuthState(
        val title: String? = null,
        val flowType: String? = null,
) : MavericksState
