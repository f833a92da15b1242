package im.vector.app.features.spaces.manage

import com.airbnb.mvrx.MavericksState

/** The space being managed. */
data class SpaceManageViewState(
        val spaceId: String = "",
) : MavericksState
