/*
 * Wraps a DefaultUserService, forwarding UserService calls not overridden here to it by
 * delegation. It adds a paged live user query from the data source and reads ignored user IDs
 * directly from the database.
 */
package org.gallarel.android.sdk.internal.session.user

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import org.gallarel.android.sdk.api.session.user.UserService
import org.gallarel.android.sdk.api.session.user.model.User

internal class AndroidUserService(
    val delegate: DefaultUserService,
    private val userDataSource: UserDataSource,
) : UserService by delegate {

    fun getPagedUsersLive(displayName: String?, userIds: Set<String>): LiveData<PagedList<User>> {
        return userDataSource.getPagedUsersLive(displayName, userIds)
    }

    /**
     * Reads through the delegate's own data source rather than the constructor's, and
     * filterIsInstance drops any row that is not a String.
     */
    override fun getIgnoredUserIds(): List<String> =
        delegate.userDataSource.database.ignoredUserQueries.selectAll().executeAsList().filterIsInstance<String>()
}
