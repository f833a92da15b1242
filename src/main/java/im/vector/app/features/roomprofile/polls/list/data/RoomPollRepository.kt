package im.vector.app.features.roomprofile.polls.list.data

import im.vector.app.core.di.SingleDependencyHolder
import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * R8 merged the room poll repository (classId 14, over a [RoomPollDataSource]) and the use case
 * reading the loaded polls status (classId 15, over a repository) into one class.
 */
typealias RoomPollRepository = SingleDependencyHolder

private val RoomPollRepository.dataSource get() = detector as RoomPollDataSource

fun RoomPollRepository.getPolls(roomId: String): Flow<List<TimelineEvent>> = dataSource.getPolls(roomId)

fun RoomPollRepository.getLoadedPollsStatus(roomId: String): LoadedPollsStatus = when (classId) {
    15 -> (detector as RoomPollRepository).getLoadedPollsStatus(roomId)
    else -> dataSource.getLoadedPollsStatus(roomId)
}

suspend fun RoomPollRepository.loadMorePolls(roomId: String): LoadedPollsStatus = dataSource.loadMorePolls(roomId)

suspend fun RoomPollRepository.syncPolls(roomId: String) = dataSource.syncPolls(roomId)

fun RoomPollRepository.dispose(roomId: String) = dataSource.dispose(roomId)
