/*
 * Gives access to the session's users: the local store is read first, and the homeserver only for
 * users the store lacks. resolveUser falls back to the profile task and builds a User from its
 * display name and avatar through ProfileOverrides. Ignoring and un-ignoring go through one task,
 * and un-ignoring then runs the recoverer.
 */
package org.gallarel.android.sdk.internal.session.user

import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.user.UserService
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateIgnoredUserIdsTask
import org.gallarel.android.sdk.internal.session.user.accountdata.UnIgnoredContentRecoverer

/** The users of the session: the local store first, the homeserver's profiles and directory for the others. */
internal class DefaultUserService(
        val userDataSource: UserDataSource,
        private val searchUserTask: DefaultSearchUserTask,
        private val updateIgnoredUserIdsTask: DefaultUpdateIgnoredUserIdsTask,
        private val reportUserTask: DefaultReportUserTask,
        private val getProfileInfoTask: DefaultGetProfileInfoTask,
        private val unIgnoredContentRecoverer: UnIgnoredContentRecoverer,
) : UserService {
    override fun getUser(userId: String): User? = userDataSource.getUser(userId)

    override suspend fun resolveUser(userId: String): User {
        // A stored user wins. The profile is fetched only when the store has none, and this method
        // does not write the result back.
        getUser(userId)?.let { return it }
        val profile = getProfileInfoTask.execute(userId)
        // A missing or non-string profile value reaches ProfileOverrides as null, which then
        // chooses the value for the user.
        return User(
                userId,
                ProfileOverrides.displayNameOr(userId, profile[ProfileKeys.DISPLAY_NAME] as? String),
                ProfileOverrides.avatarUrlOr(userId, profile[ProfileKeys.AVATAR_URL] as? String)
        )
    }

    /**
     * The store's list is only cast to strings; its elements are neither checked nor copied.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getIgnoredUserIds(): List<String> = userDataSource.stores.user.ignoredUserIds as List<String>

    override suspend fun searchUsersDirectory(search: String, limit: Int, excludedUserIds: Set<String>): List<User> =
            searchUserTask.execute(search, limit, excludedUserIds)

    override suspend fun ignoreUserIds(userIds: List<String>) = updateIgnoredUserIdsTask.execute(userIdsToIgnore = userIds)

    /** The un-ignored users' past messages are fetched again. */
    override suspend fun unIgnoreUserIds(userIds: List<String>) {
        // recover starts only after the ignored list update has returned.
        updateIgnoredUserIdsTask.execute(userIdsToUnIgnore = userIds)
        unIgnoredContentRecoverer.recover()
    }

    override suspend fun reportUser(userId: String, reason: String) = reportUserTask.execute(userId, reason)
}
