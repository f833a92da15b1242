package im.vector.app.features.home

import im.vector.app.features.spaces.GetSpacesUseCase
import im.vector.app.features.spaces.notification.GetNotificationCountForSpacesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount
import javax.inject.Inject

/**
 * The badge of the spaces button: the unread counts of the rooms in spaces, nothing while the
 * user has joined no space.
 */
class GetSpacesNotificationBadgeStateUseCase @Inject constructor(
        private val getNotificationCountForSpacesUseCase: GetNotificationCountForSpacesUseCase,
        private val getSpacesUseCase: GetSpacesUseCase,
) {
    fun execute(): Flow<RoomAggregateNotificationCount> =
            combine(getSpacesUseCase.execute(), getNotificationCountForSpacesUseCase.execute()) { spaces, count ->
                if (spaces.isEmpty()) RoomAggregateNotificationCount(0, 0) else count
            }
}
