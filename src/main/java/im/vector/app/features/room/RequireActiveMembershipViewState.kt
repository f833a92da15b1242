package im.vector.app.features.room

import com.airbnb.mvrx.MavericksState

/** The room whose membership the screen watches; null while no room is open. */
data class RequireActiveMembershipViewState(val roomId: String? = null) : MavericksState
