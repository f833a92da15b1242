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
}
