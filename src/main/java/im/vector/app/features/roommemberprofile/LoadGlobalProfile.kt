package im.vector.app.features.roommemberprofile

import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

/**
 * Loads the global profile of the user, or null when none is available.
 */
internal suspend fun RoomMemberProfileViewModel.globalProfile(): Map<String, Any>? {
    // A null result makes the caller fall back to the best known item.
    return runCatching { (session.profileService() as DefaultProfileService).getProfile(initialState.userId) }.getOrNull()
}
