/*
 * Declares three poll tasks and a per-room poll history service as classes built only from
 * constructor arguments, each kept as a private property. The tasks share one shape: the session
 * database, a coroutine dispatcher and the session stores. The history service holds the same
 * three plus its room id, the room's timeline service, a clock, a timeline event mapper and one
 * instance of each task, so it must be built after all three tasks.
 */
package org.gallarel.android.sdk.internal.session.room.poll

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultTimelineService
import org.gallarel.android.sdk.internal.util.time.DefaultClock

/**
 * Same three constructor arguments as the two tasks below, each stored privately.
 */
internal class DefaultLoadMorePollsTask(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
)

internal class DefaultGetLoadedPollsStatusTask(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
)

internal class DefaultSyncPollsTask(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
)

/** The polls of one room, loaded back through its timeline. */
internal class DefaultPollHistoryService(
        private val roomId: String,
        private val timelineService: DefaultTimelineService,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val clock: DefaultClock,
        private val loadMorePollsTask: DefaultLoadMorePollsTask,
        private val getLoadedPollsStatusTask: DefaultGetLoadedPollsStatusTask,
        private val syncPollsTask: DefaultSyncPollsTask,
        private val timelineEventMapper: TimelineEventMapper,
)
