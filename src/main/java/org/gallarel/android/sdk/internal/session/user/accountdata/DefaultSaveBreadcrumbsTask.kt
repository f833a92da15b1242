package org.gallarel.android.sdk.internal.session.user.accountdata

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.RoomSqlStore
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction

/** Keeps the recent rooms on the device at once, as the breadcrumbs account data will bring them back: the list and each room's place in it. */
class DefaultSaveBreadcrumbsTask(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
) {
    suspend fun execute(recentRoomIds: List<String>) = database.awaitDbTransaction(dispatcher) {
        stores.breadcrumbs.database.breadcrumbsQueries.upsert(RoomSqlStore.joinToColumn(recentRoomIds))
        stores.roomSummary.queries.resetBreadcrumbsIndex()
        recentRoomIds.forEachIndexed { index, roomId -> stores.roomSummary.queries.updateBreadcrumbsIndex(index.toLong(), roomId) }
    }
}
