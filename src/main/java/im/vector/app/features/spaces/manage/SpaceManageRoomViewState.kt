package im.vector.app.features.spaces.manage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.internal.session.space.SpaceChild
import org.gallarel.android.sdk.internal.session.space.SpaceHierarchy

/** The space whose rooms are managed, its children, the filter typed, the rooms picked and the last change made to them. */
data class SpaceManageRoomViewState(
        val spaceId: String = "",
        val childrenInfo: Async<SpaceHierarchy> = Uninitialized,
        val currentFilter: String = "",
        val selectedRooms: List<String> = emptyList(),
        val actionState: Async<Unit> = Uninitialized,
) : MavericksState {

    /** The children whose name, alias or id holds the filter, ignoring case. */
    fun matchingChildren(): List<SpaceChild> {
        val filter = currentFilter.trim()
        return childrenInfo()?.children.orEmpty().filter { child ->
            filter.isEmpty() || listOfNotNull(child.summary.name, child.summary.canonicalAlias, child.summary.roomId).any { it.contains(filter, true) }
        }
    }
}
