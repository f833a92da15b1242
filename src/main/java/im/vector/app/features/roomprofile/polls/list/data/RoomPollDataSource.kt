package im.vector.app.features.roomprofile.polls.list.data

import im.vector.app.core.di.ActiveSessionHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.TimelineSettings
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * The polls of a room, found by paginating its timeline back from the live end one window of
 * [SYNC_WINDOW_DAYS] days at a time. The app builds a new data source for each use case, so the
 * history of each room lives in [histories] until it is disposed.
 */
class RoomPollDataSource @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
) {

    private class History(val timeline: Timeline) {
        val mutex = Mutex()
        val polls = MutableStateFlow<List<TimelineEvent>>(emptyList())
        var daysSynced = 0
        var hasMore = true
        var hasCompletedASyncBackward = false
        var snapshot: List<TimelineEvent> = emptyList()
    }

    private fun history(roomId: String): History? = histories[roomId] ?: run {
        val room = activeSessionHolder.getSafeActiveSession()?.getRoom(roomId) ?: return null
        synchronized(histories) {
            histories.getOrPut(roomId) {
                History(room.timelineService().createTimeline(null, TimelineSettings(PAGE_SIZE, buildReadReceipts = false)).also { it.start() })
            }
        }
    }

    /** The poll starts loaded so far, newest first; empty for a room the session does not have. */
    fun getPolls(roomId: String): Flow<List<TimelineEvent>> = history(roomId)?.polls ?: emptyFlow()

    fun getLoadedPollsStatus(roomId: String): LoadedPollsStatus {
        val history = history(roomId) ?: return LoadedPollsStatus(false, 0, true)
        return LoadedPollsStatus(history.hasMore, history.daysSynced, history.hasCompletedASyncBackward)
    }

    /**
     * Paginates back until the oldest loaded event is older than one more window of days than
     * before, or the room has no older events.
     */
    suspend fun loadMorePolls(roomId: String): LoadedPollsStatus {
        val history = history(roomId) ?: return getLoadedPollsStatus(roomId)
        history.mutex.withLock {
            val target = System.currentTimeMillis() - (history.daysSynced + SYNC_WINDOW_DAYS) * DAY_IN_MILLIS
            while (history.timeline.hasMoreToLoad(Timeline.Direction.BACKWARDS) &&
                    (history.snapshot.lastOrNull()?.root?.originServerTs ?: Long.MAX_VALUE) > target) {
                val before = history.snapshot.size
                history.snapshot = history.timeline.awaitPaginate(Timeline.Direction.BACKWARDS, PAGE_SIZE)
                if (history.snapshot.size == before) break
            }
            history.hasMore = history.timeline.hasMoreToLoad(Timeline.Direction.BACKWARDS)
            history.daysSynced += SYNC_WINDOW_DAYS
            history.hasCompletedASyncBackward = true
            publish(roomId, history)
        }
        return getLoadedPollsStatus(roomId)
    }

    /** Reads the loaded polls again, so that new votes and ends show. */
    suspend fun syncPolls(roomId: String) {
        val history = history(roomId) ?: return
        history.mutex.withLock { publish(roomId, history) }
    }

    fun dispose(roomId: String) {
        histories.remove(roomId)?.timeline?.dispose()
    }

    private fun publish(roomId: String, history: History) {
        val room = activeSessionHolder.getSafeActiveSession()?.getRoom(roomId)
        history.polls.value = history.snapshot
                .filter { it.root.getClearType() in EventType.POLL_START.values }
                .map { room?.getTimelineEvent(it.eventId) ?: it }
                .sortedByDescending { it.root.originServerTs ?: 0L }
    }

    companion object {
        const val SYNC_WINDOW_DAYS = 30
        private const val PAGE_SIZE = 50
        private const val DAY_IN_MILLIS = 24 * 60 * 60 * 1000L
        private val histories = ConcurrentHashMap<String, History>()
    }
}
