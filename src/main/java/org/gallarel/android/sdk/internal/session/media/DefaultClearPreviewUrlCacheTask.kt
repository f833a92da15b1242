/*
 * Empties the preview cache table that DefaultGetPreviewUrlTask reads and writes, in one
 * transaction on the given dispatcher.
 */
package org.gallarel.android.sdk.internal.session.media

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction

/** Forgets every link preview the session keeps. */
internal class DefaultClearPreviewUrlCacheTask(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") stores: SessionStores,
) {
    /**
     * Suspends until the transaction ends, so a preview asked for afterwards misses the cache.
     */
    suspend fun execute() = database.awaitDbTransaction(dispatcher) { database.previewUrlCacheQueries.deleteAll() }
}
