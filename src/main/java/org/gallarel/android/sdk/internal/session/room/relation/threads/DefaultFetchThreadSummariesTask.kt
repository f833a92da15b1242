package org.gallarel.android.sdk.internal.session.room.relation.threads

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sql.store.ThreadSummarySqlHelper
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.util.time.Clock

/** Fetches the thread summaries of a room into the session stores. */
internal class DefaultFetchThreadSummariesTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val threadSummarySqlHelper: ThreadSummarySqlHelper,
        private val clock: Clock,
)
