package im.vector.app.features.spaces

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * The filters beside the space list: the joined rooms' tags and how many rooms the user watches;
 * the joined spaces and the selected one (null: the home space).
 */
data class SpaceListViewState(
        val tags: List<RoomTagItem> = emptyList(),
        val watchedRoomsCount: Int = 0,
        val spaces: List<RoomSummary> = emptyList(),
        val selectedSpaceId: String? = null,
) : MavericksState
