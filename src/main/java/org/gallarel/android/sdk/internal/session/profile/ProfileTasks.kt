/*
 * Wraps the homeserver's profile endpoints in small suspend tasks, each sending one request
 * through executeRequest with the shared error handler. Only the read task touches the session
 * database: it fetches the full profile map, then upserts the user's display name and avatar URL
 * in a transaction on the given dispatcher. The write and delete tasks send their request and
 * nothing more, so they leave the stored user row as it was.
 */
package org.gallarel.android.sdk.internal.session.profile

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import org.gallarel.android.sdk.internal.database.model.UserEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/** Reads the whole public profile of a user and keeps their display name and avatar in the session's database. */
class DefaultGetProfileInfoTask(
        private val coroutineDispatcher: CoroutineDispatcher,
        private val database: SessionSqlDatabaseImpl,
        private val stores: SessionStores,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val profileAPI: ProfileAPI,
) {
    /**
     * The raw profile map is returned as the server gave it, after the database write; a failed
     * request throws before the transaction, so nothing is stored then.
     */
    suspend fun execute(userId: String): Map<String, Any> {
        val profile = executeRequest(globalErrorReceiver) { profileAPI.getProfile(userId) }
        database.awaitDbTransaction(coroutineDispatcher) {
            // A missing or non-string name or avatar is stored as an empty string, so a profile
            // without avatar_url stores "" for it and replaces any avatar stored before.
            stores.user.upsertUser(UserEntity(userId, (profile[ProfileKeys.DISPLAY_NAME] as? String).orEmpty(),
                    (profile[ProfileKeys.AVATAR_URL] as? String).orEmpty()))
        }
        return profile
    }
}

/** Sets any profile field; [value] is the field's JSON value (a string, list or object). */
class DefaultSetProfileFieldTask(private val profileAPI: ProfileAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(userId: String, key: String, value: Any) {
        // The body holds the key as its only entry: key "displayname" with value "Ann" sends
        // {"displayname": "Ann"} to that field's path.
        executeRequest(globalErrorReceiver) { profileAPI.setProfileField(userId, key, mapOf(key to value)) }
    }
}

/** Removes a profile field, so that it no longer shows in the profile. */
class DefaultDeleteProfileFieldTask(private val profileAPI: ProfileAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(userId: String, key: String) {
        executeRequest(globalErrorReceiver) { profileAPI.deleteProfileField(userId, key) }
    }
}

/**
 * The general field set with the display-name key fixed, for both the path and the body's single
 * entry.
 */
class DefaultSetDisplayNameTask(private val profileAPI: ProfileAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(userId: String, newDisplayName: String) {
        executeRequest(globalErrorReceiver) {
            profileAPI.setProfileField(userId, ProfileKeys.DISPLAY_NAME, mapOf(ProfileKeys.DISPLAY_NAME to newDisplayName))
        }
    }
}

/**
 * Like the display-name task, but with the avatar-URL key in both the path and the body.
 */
class DefaultSetAvatarUrlTask(private val profileAPI: ProfileAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(userId: String, newAvatarUrl: String) {
        executeRequest(globalErrorReceiver) {
            profileAPI.setProfileField(userId, ProfileKeys.AVATAR_URL, mapOf(ProfileKeys.AVATAR_URL to newAvatarUrl))
        }
    }
}
