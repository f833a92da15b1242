package org.gallarel.android.sdk.internal.session.user

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/**
 * Data source for user lookups.
 */
internal class UserDataSource(
    private val database: SessionSqlDatabaseImpl,
    private val dispatcher: CoroutineDispatcher,
    private val stores: SessionStores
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
}
