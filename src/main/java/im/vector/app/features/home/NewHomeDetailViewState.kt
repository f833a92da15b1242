package im.vector.app.features.home

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount

/**
 * The badge of the spaces button of the home screen.
 */
data class NewHomeDetailViewState(
        val spacesNotificationCounterBadgeState: RoomAggregateNotificationCount = RoomAggregateNotificationCount(0, 0),
) : MavericksState
