/*
 * Saves the biography, which may be null, through the profile service for the signed-in user and
 * reports the outcome on the settings screen.
 */
package im.vector.app.features.settings

import org.gallarel.android.sdk.api.session.profile.UserBio
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

internal suspend fun VectorSettingsGeneralFragment.saveBiography(bio: UserBio?) {
    val result = runCatching {
        (session.profileService() as DefaultProfileService).setBio(session.sessionParams.userId, bio)
    }
    // A detached fragment gets no UI update.
    if (isAdded) {
        hideLoadingView()
        result.fold(
                { updateBiographySummary(bio) },
                { displayErrorDialog(it) }
        )
    }
}
