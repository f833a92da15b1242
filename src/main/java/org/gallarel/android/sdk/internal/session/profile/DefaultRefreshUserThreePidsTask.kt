/*
 * Fetches the account's third-party ids and rewrites the local table inside one database
 * transaction. All rows are deleted, then one row is inserted for each listed entry.
 */
package org.gallarel.android.sdk.internal.session.profile

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/** Replaces the stored e-mail addresses and phone numbers of the account with the homeserver's list. */
class DefaultRefreshUserThreePidsTask(
        private val coroutineDispatcher: CoroutineDispatcher,
        private val database: SessionSqlDatabaseImpl,
        @Suppress("unused") private val stores: SessionStores,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val profileAPI: ProfileAPI,
) {
    suspend fun execute() {
        // A missing or non-list "threepids" value gives null, which leaves the table empty below.
        val threePids = executeRequest(globalErrorReceiver) { profileAPI.getThreePIDs() }["threepids"] as? List<*>
        database.awaitDbTransaction(coroutineDispatcher) {
            database.userThreePidQueries.deleteAll()
            // Entries that are not JSON objects are skipped.
            threePids.orEmpty().filterIsInstance<Map<*, *>>().forEach {
                // A missing or non-string medium or address is stored as null. The timestamps
                // accept any number, e.g. 42.0 becomes 42, and default to 0 when absent.
                database.userThreePidQueries.insert(it["medium"] as? String, it["address"] as? String,
                        (it["validated_at"] as? Number)?.toLong() ?: 0L, (it["added_at"] as? Number)?.toLong() ?: 0L)
            }
        }
    }
}
