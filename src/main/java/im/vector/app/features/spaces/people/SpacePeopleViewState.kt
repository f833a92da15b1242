package im.vector.app.features.spaces.people

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary

/** The space whose members are listed, its joined and invited members, and the filter typed. */
data class SpacePeopleViewState(
        val spaceId: String = "",
        val members: List<RoomMemberSummary> = emptyList(),
        val currentFilter: String = "",
) : MavericksState {

    /** The members whose name or id holds the filter, ignoring case, joined before invited, then by name. */
    fun matchingMembers(): List<RoomMemberSummary> {
        val filter = currentFilter.trim()
        return members
                .filter { filter.isEmpty() || it.userId.contains(filter, true) || it.displayName?.contains(filter, true) == true }
                .sortedWith(compareBy<RoomMemberSummary> { it.membership != org.gallarel.android.sdk.api.session.room.model.Membership.JOIN }
                        .thenBy { (it.displayName ?: it.userId).lowercase() })
    }
}
