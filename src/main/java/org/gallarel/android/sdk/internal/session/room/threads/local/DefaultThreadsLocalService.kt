/*
 * Answers thread questions for one room from local storage alone, without a network call. The
 * thread summary table lists the room's threads, newest first, and the timeline event store gives
 * each thread's root event, which is then mapped for the caller.
 */
package org.gallarel.android.sdk.internal.session.room.threads.local

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.room.threads.local.ThreadsLocalService
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper
import org.gallarel.android.sdk.internal.database.sql.ThreadSummaryQueries
import org.gallarel.android.sdk.internal.database.sql.driver
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

internal class DefaultThreadsLocalService(
        private val roomId: String,
        private val userId: String,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val timelineEventMapper: TimelineEventMapper,
) : ThreadsLocalService {
    /**
     * This is a getter, so each use builds a fresh ThreadSummaryQueries over the database's
     * driver.
     */
    private val queries get() = ThreadSummaryQueries(database.threadSummaryQueries.driver)

    /**
     * Keeps the query's newest-first order. mapNotNull drops summaries that have a null root id or
     * whose root event is not in the timeline store, so the list can be shorter than the number of
     * summaries.
     */
    override fun getAllThreads(): List<TimelineEvent> =
            queries.selectByRoomSortedByLatest(roomId).executeAsList().mapNotNull { summary ->
                summary.root_thread_event_id?.let { stores.timelineEvent.getByRoomAndEventId(roomId, it) }?.let { timelineEventMapper.map(it) }
            }

    /**
     * The flag is stored as a number, and any nonzero value counts: 1 gives true, 0 gives false. A
     * thread with no summary row also gives false.
     */
    override fun isUserParticipatingInThread(rootThreadEventId: String): Boolean =
            queries.selectByRootEventId(roomId, rootThreadEventId).executeAsOneOrNull()?.let { it.is_user_participating != 0L } ?: false
}
