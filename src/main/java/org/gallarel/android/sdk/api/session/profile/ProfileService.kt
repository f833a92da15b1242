package org.gallarel.android.sdk.api.session.profile

/** The public profiles of users: reading anyone's, changing the session's own. */
interface ProfileService {
    /** The whole profile: display name, avatar and every extended field, as the server returns it. */
    suspend fun getProfile(userId: String): Map<String, Any>

    suspend fun getDisplayName(userId: String): String?

    suspend fun getAvatarUrl(userId: String): String?

    suspend fun setDisplayName(userId: String, newDisplayName: String)

    /** Sets the avatar to an already uploaded mxc:// url. */
    suspend fun setAvatarUrl(userId: String, newAvatarUrl: String)

    /** The colour [userId] chose, as last fetched; null when none is known. */
    fun getCachedColorPreference(userId: String): ColorPreference?
}
