package im.vector.app.features.home

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.settings.VectorPreferences
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount

/**
 * Adds up the unread counts of the joined rooms, those of the selected space apart from the
 * others, while the home screen is visible; a room counts in the selected space when the space is
 * one of its parents (the home space holds every room).
 */
class UnreadMessagesSharedViewModel @AssistedInject constructor(
        @Assisted initialState: UnreadMessagesState,
        private val session: Session,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
        private val spaceStateHandler: SpaceStateHandler,
        @Suppress("unused") private val vectorFeatures: StatelessDependency,
        private val homeScreenVisibility: HomeScreenVisibility,
) : VectorViewModel<UnreadMessagesState, VectorViewModelAction, VectorViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<UnreadMessagesSharedViewModel, UnreadMessagesState> {
        override fun create(initialState: UnreadMessagesState): UnreadMessagesSharedViewModel
    }

    companion object : MavericksViewModelFactory<UnreadMessagesSharedViewModel, UnreadMessagesState> by hiltMavericksViewModelFactory()

    init {
        homeScreenVisibility.whileVisible { session.roomService().getRoomSummariesFlow(joinedRooms).map { } }
                .map { countInfo(session.roomService().getRoomSummaries(joinedRooms), spaceStateHandler.getCurrentSpace()?.roomId) }
                .setOnEach { copy(homeSpaceUnread = it.homeCount, otherSpacesUnread = it.otherCount) }
    }

    private val joinedRooms get() = roomSummaryQueryParams { memberships = listOf(Membership.JOIN) }
}

internal fun countInfo(rooms: List<RoomSummary>, spaceId: String?): CountInfo {
    val (inSpace, others) = rooms.partition { spaceId == null || spaceId in it.flattenParentIds }
    return CountInfo(inSpace.aggregateCount(), others.aggregateCount())
}

private fun List<RoomSummary>.aggregateCount() =
        RoomAggregateNotificationCount(sumOf { it.notificationCount }, sumOf { it.highlightCount })
