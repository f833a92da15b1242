package im.vector.app.features.roomprofile.polls.list.domain

import im.vector.app.features.roomprofile.polls.list.data.LoadedPollsStatus
import im.vector.app.features.roomprofile.polls.list.data.RoomPollRepository
import im.vector.app.features.roomprofile.polls.list.data.getLoadedPollsStatus
import im.vector.app.features.roomprofile.polls.list.data.syncPolls
import javax.inject.Inject

/**
 * Brings the room's loaded polls up to date; when no window has been loaded yet, loads the first
 * one, so that a first opening shows polls.
 */
class SyncPollsUseCase @Inject constructor(
        private val roomPollRepository: RoomPollRepository,
        private val getLoadedPollsStatusUseCase: RoomPollRepository,
        private val loadMorePollsUseCase: LoadMorePollsUseCase,
) {
    suspend fun execute(roomId: String): LoadedPollsStatus {
        roomPollRepository.syncPolls(roomId)
        val status = getLoadedPollsStatusUseCase.getLoadedPollsStatus(roomId)
        return if (status.hasCompletedASyncBackward) status else loadMorePollsUseCase.execute(roomId)
    }
}
