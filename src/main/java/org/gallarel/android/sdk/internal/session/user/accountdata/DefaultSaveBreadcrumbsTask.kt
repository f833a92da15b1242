package org.gallarel.android.sdk.internal.session.user.accountdata

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.RoomSqlStore
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction

/** Stores the breadcrumbs (the rooms opened last, newest first) and each room summary's place in them. */
internal class DefaultSaveBreadcrumbsTask(
        private val database: SessionSqlDatabaseImpl,
        private val sessionDbDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
) {
    suspend fun execute(recentRoomIds: List<String>) {
        database.awaitDbTransaction(sessionDbDispatcher) {
            database.breadcrumbsQueries.upsert(RoomSqlStore.joinToColumn(recentRoomIds))
            stores.roomSummary.queries.resetBreadcrumbsIndex()
            recentRoomIds.forEachIndexed { index, roomId -> stores.roomSummary.queries.updateBreadcrumbsIndex(index.toLong(), roomId) }
        }
    }
}
