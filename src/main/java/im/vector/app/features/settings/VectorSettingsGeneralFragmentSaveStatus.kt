/*
 * Saves the user status, which may be null, through the profile service for the signed-in user id.
 */
package im.vector.app.features.settings

import org.gallarel.android.sdk.api.session.profile.UserStatus
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

internal suspend fun VectorSettingsGeneralFragment.saveStatus(status: UserStatus?) {
    val result = runCatching {
        (session.profileService() as DefaultProfileService).setStatus(session.sessionParams.userId, status)
    }
    // The fragment may have been detached during the call; then nothing is shown.
    if (isAdded) {
        hideLoadingView()
        result.fold(
                { updateStatusSummary(status) },
                { displayErrorDialog(it) }
        )
    }
}
