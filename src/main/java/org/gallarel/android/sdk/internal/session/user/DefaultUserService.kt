package org.gallarel.android.sdk.internal.session.user

import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.user.UserService
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask

/** The users of the session: the local store first, the homeserver's profiles for the others. */
internal class DefaultUserService(
        val userDataSource: UserDataSource,
        private val getProfileInfoTask: DefaultGetProfileInfoTask,
) : UserService {
    override fun getUser(userId: String): User? = userDataSource.getUser(userId)

    override suspend fun resolveUser(userId: String): User {
        getUser(userId)?.let { return it }
        val profile = getProfileInfoTask.execute(userId)
        return User(
                userId,
                ProfileOverrides.displayNameOr(userId, profile[ProfileKeys.DISPLAY_NAME] as? String),
                ProfileOverrides.avatarUrlOr(userId, profile[ProfileKeys.AVATAR_URL] as? String)
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun getIgnoredUserIds(): List<String> = userDataSource.stores.user.ignoredUserIds as List<String>
}
