package org.gallarel.android.sdk.internal.session.user

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.cash.sqldelight.Query
import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.livePaged

/**
 * Data source for user lookups.
 */
internal class UserDataSource(
    val database: SessionSqlDatabaseImpl,
    private val dispatcher: CoroutineDispatcher,
    val stores: SessionStores
) {
    /**
     * Get user by ID with profile overrides applied
     */
    fun getUser(userId: String): User? {
        // Returns null when the store has no row for userId. Name and avatar URL go through
        // ProfileOverrides with the user ID, as every user mapping in this package does.
        return stores.user.getUser(userId)?.let { entity ->
            User(
                entity.userId,
                ProfileOverrides.displayNameOr(entity.userId, entity.displayName),
                ProfileOverrides.avatarUrlOr(entity.userId, entity.avatarUrl)
            )
        }
    }

    /**
     * The stored users whose name or id contains [filter] (all of them when it is empty), less
     * [excludedUserIds], by name; the list follows the user table.
     */
    fun getPagedUsersLive(filter: String?, excludedUserIds: Set<String>?): LiveData<PagedList<User>> {
        @Suppress("UNCHECKED_CAST")
        val query = (if (filter.isNullOrEmpty()) database.userQueries.selectAll() else database.userQueries.searchByDisplayName(filter, filter))
                as Query<org.gallarel.android.sdk.internal.database.sql.User>
        @Suppress("UNCHECKED_CAST")
        return (query as Query<User>).livePaged(fetch = PagedUsersLiveLambda(query, excludedUserIds, this))
    }
}
