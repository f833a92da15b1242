package im.vector.app.features.spaces.manage

import com.airbnb.mvrx.MavericksState

/** The space that rooms are added to. */
data class SpaceAddRoomsState(
        val spaceId: String = "",
) : MavericksState
