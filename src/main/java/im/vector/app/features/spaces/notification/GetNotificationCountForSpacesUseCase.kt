package im.vector.app.features.spaces.notification

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.home.HomeScreenVisibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount
import javax.inject.Inject

/** The unread counts of the spaces, for the space list. */
class GetNotificationCountForSpacesUseCase @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        @Suppress("unused") private val alerter: StatelessDependency,
        private val homeScreenVisibility: HomeScreenVisibility,
) {
    /**
     * The unread counts of the joined rooms that belong to a space, added up, counted again on
     * each change while the home screen is visible.
     */
    fun execute(): Flow<RoomAggregateNotificationCount> {
        val session = activeSessionHolder.getSafeActiveSession() ?: return emptyFlow()
        val joinedRooms = roomSummaryQueryParams { memberships = listOf(Membership.JOIN) }
        return homeScreenVisibility.whileVisible { session.roomService().getRoomSummariesFlow(joinedRooms).map { } }
                .map {
                    val roomsInSpaces = session.roomService().getRoomSummaries(joinedRooms).filter { it.flattenParentIds.isNotEmpty() }
                    RoomAggregateNotificationCount(roomsInSpaces.sumOf { it.notificationCount }, roomsInSpaces.sumOf { it.highlightCount })
                }
    }
}
