package org.gallarel.android.sdk.internal.session.user.accountdata

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/**
 * Ignores and un-ignores users: sends the new m.ignored_user_list and applies it to the stored
 * rooms at once, without waiting for the sync that brings it back. The un-ignored users are kept
 * pending, so that their past messages are fetched again.
 */
internal class DefaultUpdateIgnoredUserIdsTask(
        private val accountDataApi: AccountDataAPI,
        private val stores: SessionStores,
        private val userId: String,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val ignoredUsersUpdater: IgnoredUsersUpdater,
        private val ignoredUsersApplier: IgnoredUsersApplier,
        private val pendingUnIgnoreStore: PendingUnIgnoreStore,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
) {
    suspend fun execute(userIdsToIgnore: List<String> = emptyList(), userIdsToUnIgnore: List<String> = emptyList()) {
        val next = ignoredUsersUpdater.next(stores.user.ignoredUserIds.filterIsInstance<String>(), userIdsToIgnore, userIdsToUnIgnore)
        executeRequest(globalErrorReceiver) {
            accountDataApi.setAccountData(userId, "m.ignored_user_list", mapOf("ignored_users" to next.associateWith { emptyMap<String, Any>() }))
        }
        val unIgnored = database.awaitDbTransaction(dispatcher) { ignoredUsersApplier.apply(stores, next) }
        pendingUnIgnoreStore.add(userId, unIgnored)
    }
}
