/*
 * Looks up the room once at creation. If the room exists, two collections start. One stores the
 * room summary, keeping the previous value when an emission carries none. The other combines
 * summary and power-level updates, then re-queries joined and invited members and regroups them
 * with buildRoomMemberSummaries. handle only stores the filter text; the controller applies it.
 */
package im.vector.app.features.roomprofile.members

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.flow.combine
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.api.session.room.powerlevels.RoomPowerLevels

/**
 * The member list of a room: its joined and invited members, grouped by role and sorted by name,
 * read again whenever the room's summary or power levels change.
 */
class RoomMemberListViewModel @AssistedInject constructor(
        @Assisted initialState: RoomMemberListViewState,
        private val roomMemberListComparator: RoomMemberListComparator,
        private val session: Session
) : VectorViewModel<RoomMemberListViewState, RoomMemberListAction, VectorViewEvents>(initialState) {

    /**
     * Lets Dagger build the view model with a state object supplied at runtime.
     */
    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<RoomMemberListViewModel, RoomMemberListViewState> {
        override fun create(state: RoomMemberListViewState): RoomMemberListViewModel
    }

    companion object : MavericksViewModelFactory<RoomMemberListViewModel, RoomMemberListViewState> by hiltMavericksViewModelFactory()

    /** Null when the session has no such room; the list then stays empty. */
    private val room = session.getRoom(initialState.roomId)

    init {
        /**
         * When the session has no such room, neither flow is collected, so both Async fields stay
         * Uninitialized and the controller builds nothing.
         */
        room?.let { room ->
            room.roomSummaryFlow().setOnEach { copy(roomSummary = it.getOrNull()?.let(::Success) ?: roomSummary) }
            // combine emits only after both flows have emitted, then again on every new value from
            // either; the summary is thrown away and serves only as a trigger to re-query.
            room.roomSummaryFlow()
                    .combine(room.stateService().roomPowerLevelsFlow) { _, powerLevels -> powerLevels }
                    .setOnEach { powerLevels ->
                        val members = room.membershipService()
                                .getRoomMembers(RoomMemberQueryParams(listOf(Membership.JOIN, Membership.INVITE)))
                        // Only JOIN and INVITE members are queried, so banned, knocking and
                        // departed members never appear here.
                        copy(roomMemberSummaries = Success(buildRoomMemberSummaries(members, powerLevels)))
                    }
        }
    }

    /**
     * Puts invited members under INVITE and joined ones under the role their level gives, each
     * group sorted by [roomMemberListComparator]; empty groups are left out.
     */
    fun buildRoomMemberSummaries(members: List<RoomMemberSummary>, powerLevels: RoomPowerLevels?): RoomMemberSummaries {
        // Example with usersDefault 0: a member at level 100 goes under ADMIN, 75 under MODERATOR,
        // 10 under CUSTOM, and 0 under USER. An invited member goes under INVITE whatever their
        // level.
        val byCategory = members.groupBy { member ->
            if (member.membership == Membership.INVITE) {
                RoomMemberListCategories.INVITE
            } else {
                // Without power levels, every joined member gets level 0 against a default of 0,
                // so all of them land in USER.
                val level = powerLevels?.getUserPowerLevelValue(member.userId) ?: 0
                val userDefault = powerLevels?.powerLevelsContent?.usersDefault ?: 0
                when {
                    level >= 100 -> RoomMemberListCategories.ADMIN
                    level >= 50 -> RoomMemberListCategories.MODERATOR
                    // CUSTOM needs a level below 50 and strictly above the default. With
                    // usersDefault -10, a member at level 0 counts as CUSTOM; a member at 60 with
                    // usersDefault 60 is still MODERATOR, because the 50 check comes first.
                    level > userDefault -> RoomMemberListCategories.CUSTOM
                    else -> RoomMemberListCategories.USER
                }
            }
        }
        // Walking values() fixes the output in enum order, ADMIN through USER, whatever order
        // groupBy produced; mapNotNull drops categories with no members.
        return RoomMemberListCategories.values().mapNotNull { category ->
            byCategory[category]?.sortedWith(roomMemberListComparator)?.let { category to it }
        }
    }

    override fun handle(action: RoomMemberListAction) {
        when (action) {
            is RoomMemberListAction.FilterMemberList -> setState { copy(filter = action.searchTerm) }
        }
    }
}
