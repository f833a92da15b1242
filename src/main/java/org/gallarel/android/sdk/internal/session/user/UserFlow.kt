/*
 * Wraps database flows in cold flows whose collectors turn each emission into users, and nothing
 * runs until the returned flow is collected.
 */
package org.gallarel.android.sdk.internal.session.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.api.util.Optional

internal object UserFlow {
    fun observe(
        users: Flow<List<org.gallarel.android.sdk.internal.database.sql.User>>,
        dataSource: UserDataSource
    ): Flow<Optional<User>> = flow {
        // Each row list from users becomes one Optional emission, in the same order.
        users.collect(UserCollector(this, dataSource))
    }

    fun observeIgnoredUsers(
        ignoredUserIds: Flow<List<String>>,
        dataSource: UserDataSource
    ): Flow<List<User>> = flow {
        ignoredUserIds.collect(IgnoredUsersCollector(this, dataSource))
    }
}
