package im.vector.app.features.spaces.explore

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.internal.session.space.SpaceChild
import org.gallarel.android.sdk.internal.session.space.SpaceHierarchy

/** The space being explored, its children, the filter typed, the rooms joined and the joins under way. */
data class SpaceDirectoryState(
        val spaceId: String = "",
        val children: Async<SpaceHierarchy> = Uninitialized,
        val currentFilter: String = "",
        val joinedRoomIds: Set<String> = emptySet(),
        val changeMembershipStates: Map<String, Async<Unit>> = emptyMap(),
) : MavericksState {

    /** The children whose name, alias or topic holds the filter, ignoring case; all of them without a filter. */
    fun matchingChildren(): List<SpaceChild> {
        val all = children()?.children.orEmpty()
        val filter = currentFilter.trim()
        if (filter.isEmpty()) return all
        return all.filter { child ->
            listOfNotNull(child.summary.name, child.summary.canonicalAlias, child.summary.topic).any { it.contains(filter, ignoreCase = true) }
        }
    }
}
