package im.vector.app.features.home

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount
import org.gallarel.android.sdk.api.session.sync.SyncState

/**
 * The unread counts of the direct and the other rooms of the selected space, for the home tabs,
 * and where the sync stands.
 */
data class HomeDetailViewState(
        val notificationCountPeople: RoomAggregateNotificationCount = RoomAggregateNotificationCount(0, 0),
        val notificationCountRooms: RoomAggregateNotificationCount = RoomAggregateNotificationCount(0, 0),
        val syncState: SyncState? = null,
) : MavericksState
