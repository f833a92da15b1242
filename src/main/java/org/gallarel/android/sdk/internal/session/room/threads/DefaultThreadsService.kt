package org.gallarel.android.sdk.internal.session.room.threads

import org.gallarel.android.sdk.api.session.room.threads.ThreadsService
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.room.relation.threads.DefaultFetchThreadSummariesTask
import org.gallarel.android.sdk.internal.session.room.relation.threads.DefaultFetchThreadTimelineTask

/** The threads of one room, over the session's thread tasks and stores. */
internal class DefaultThreadsService(
        private val roomId: String,
        private val fetchThreadTimelineTask: DefaultFetchThreadTimelineTask,
        private val database: SessionSqlDatabaseImpl,
        private val stores: SessionStores,
        private val fetchThreadSummariesTask: DefaultFetchThreadSummariesTask,
) : ThreadsService
