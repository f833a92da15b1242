/*
 * Drops a room's poll history through the repository, which disposes that room's paginated
 * timeline.
 */
package im.vector.app.features.roomprofile.polls.list.domain

import im.vector.app.features.roomprofile.polls.list.data.RoomPollRepository
import im.vector.app.features.roomprofile.polls.list.data.dispose
import javax.inject.Inject

class DisposePollHistoryUseCase @Inject constructor(
        private val roomPollRepository: RoomPollRepository,
) {
    /**
     * Does nothing for a room that has no loaded history.
     */
    fun execute(roomId: String) = roomPollRepository.dispose(roomId)
}
