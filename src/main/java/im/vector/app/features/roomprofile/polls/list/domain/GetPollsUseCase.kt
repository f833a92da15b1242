/*
 * Hands out the repository's flow of a room's loaded poll starts, newest first, which updates
 * whenever polls are loaded or synced.
 */
package im.vector.app.features.roomprofile.polls.list.domain

import im.vector.app.features.roomprofile.polls.list.data.RoomPollRepository
import im.vector.app.features.roomprofile.polls.list.data.getPolls
import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import javax.inject.Inject

class GetPollsUseCase @Inject constructor(
        private val roomPollRepository: RoomPollRepository,
) {
    /**
     * Returns an empty flow when the session does not have the room.
     */
    fun execute(roomId: String): Flow<List<TimelineEvent>> = roomPollRepository.getPolls(roomId)
}
