/*
 * Builds a user list each time it is invoked. It runs the query, drops rows whose user_id is in
 * the exclusion set, and maps each remaining row to a User whose name and avatar come through
 * ProfileOverrides.
 */
package org.gallarel.android.sdk.internal.session.user

import app.cash.sqldelight.Query
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.user.model.User

internal class PagedUsersLiveLambda(
    private val query: Query<org.gallarel.android.sdk.internal.database.sql.User>,
    private val excludedUserIds: Set<String>?,
    private val dataSource: UserDataSource
) : () -> List<User> {
    override fun invoke(): List<User> {
        val users: List<org.gallarel.android.sdk.internal.database.sql.User> = query.executeAsList()
        val excluded = excludedUserIds
        // A null or empty exclusion set skips the filter, so every row from the query is kept.
        val filtered = if (excluded != null && excluded.isNotEmpty()) {
            users.filter { !excluded.contains(it.user_id) }
        } else {
            users
        }
        return filtered.map { entity ->
            User(
                entity.user_id,
                ProfileOverrides.displayNameOr(entity.user_id, entity.display_name),
                ProfileOverrides.avatarUrlOr(entity.user_id, entity.avatar_url)
            )
        }
    }
}
