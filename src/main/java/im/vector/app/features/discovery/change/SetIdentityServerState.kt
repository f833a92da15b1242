package im.vector.app.features.discovery.change

import com.airbnb.mvrx.MavericksState

/** The identity server the user types, and the homeserver's default one. */
data class SetIdentityServerState(
        val homeServerUrl: String = "",
        val newIdentityServerUrl: String? = null,
) : MavericksState
