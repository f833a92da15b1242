package im.vector.app.features.spaces.people

import com.airbnb.mvrx.MavericksState

/** The space whose members are listed. */
data class SpacePeopleViewState(
        val spaceId: String = "",
) : MavericksState
