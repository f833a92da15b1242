package org.gallarel.android.sdk.internal.session.user

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersApplier
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersUpdater
import org.gallarel.android.sdk.internal.session.user.accountdata.PendingUnIgnoreStore

/** The users of the homeserver's directory whose id or name holds [search], less [excludedUserIds]. */
internal class DefaultSearchUserTask(private val searchUserAPI: SearchUserAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(search: String, limit: Int, excludedUserIds: Set<String>): List<User> {
        val response = executeRequest(globalErrorReceiver) { searchUserAPI.searchUsers(mapOf("search_term" to search, "limit" to limit)) }
        return (response["results"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().mapNotNull { result ->
            val userId = result["user_id"] as? String ?: return@mapNotNull null
            User(userId, ProfileOverrides.displayNameOr(userId, result["display_name"] as? String),
                    ProfileOverrides.avatarUrlOr(userId, result["avatar_url"] as? String))
        }.filter { it.userId !in excludedUserIds }
    }
}

/** Reports [userId] to the homeserver's administrators with [reason]. */
internal class DefaultReportUserTask(private val searchUserAPI: SearchUserAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(userId: String, reason: String) {
        executeRequest(globalErrorReceiver) { searchUserAPI.reportUser(userId, mapOf("reason" to reason)) }
    }
}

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
