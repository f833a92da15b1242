package org.gallarel.android.sdk.api.session.user

import org.gallarel.android.sdk.api.session.user.model.User

/** The users the session knows. */
interface UserService {
    /** The user of this id from the local store, or null. */
    fun getUser(userId: String): User?

    /** The user of this id, asked from the homeserver when the local store has none. */
    suspend fun resolveUser(userId: String): User

    /** The ids of the users the account ignores, as last synced. */
    fun getIgnoredUserIds(): List<String>

    /** The users of the homeserver's directory whose id or name holds [search], at most [limit], less [excludedUserIds]. */
    suspend fun searchUsersDirectory(search: String, limit: Int, excludedUserIds: Set<String>): List<User>

    suspend fun ignoreUserIds(userIds: List<String>)

    suspend fun unIgnoreUserIds(userIds: List<String>)

    /** Reports the user to the homeserver's administrators. */
    suspend fun reportUser(userId: String, reason: String)
}
