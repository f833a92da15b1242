package im.vector.app.features.home

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount

/**
 * The unread counts of the selected space's rooms and of the rooms outside it.
 */
data class UnreadMessagesState(
        val homeSpaceUnread: RoomAggregateNotificationCount = RoomAggregateNotificationCount(0, 0),
        val otherSpacesUnread: RoomAggregateNotificationCount = RoomAggregateNotificationCount(0, 0),
) : MavericksState
