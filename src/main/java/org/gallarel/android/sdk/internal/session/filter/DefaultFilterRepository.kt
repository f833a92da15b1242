package org.gallarel.android.sdk.internal.session.filter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.internal.database.model.FilterEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** The sync filter of the session as last saved on the homeserver: its body, its room event filter and its id. */
class DefaultFilterRepository(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") private val stores: SessionStores,
) {
    suspend fun getStoredFilter(): FilterEntity? = withContext(dispatcher) {
        database.filterQueries.selectFirst().executeAsOneOrNull() as FilterEntity?
    }

    suspend fun storeFilter(filterBodyJson: String, roomEventFilterJson: String, filterId: String) = withContext(dispatcher) {
        database.filterQueries.upsert(filterBodyJson, roomEventFilterJson, filterId)
    }

}
