/*
 * Asks the repository to paginate a room's timeline back one more window of days and returns the
 * load status that results.
 */
package im.vector.app.features.roomprofile.polls.list.domain

import im.vector.app.features.roomprofile.polls.list.data.LoadedPollsStatus
import im.vector.app.features.roomprofile.polls.list.data.RoomPollRepository
import im.vector.app.features.roomprofile.polls.list.data.loadMorePolls
import javax.inject.Inject

class LoadMorePollsUseCase @Inject constructor(
        private val roomPollRepository: RoomPollRepository,
) {
    /**
     * Calls for the same room run one at a time behind that room's mutex.
     */
    suspend fun execute(roomId: String): LoadedPollsStatus = roomPollRepository.loadMorePolls(roomId)
}
