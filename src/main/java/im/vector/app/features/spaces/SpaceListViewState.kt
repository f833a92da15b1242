package im.vector.app.features.spaces

import com.airbnb.mvrx.MavericksState

/** The filters beside the space list: the joined rooms' tags and how many rooms the user watches. */
data class SpaceListViewState(
        val tags: List<RoomTagItem> = emptyList(),
        val watchedRoomsCount: Int = 0,
) : MavericksState
