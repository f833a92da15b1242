/*
 * Saves the profile color preference, which may be null, through the profile service; the shown
 * color changes only after the call succeeds.
 */
package im.vector.app.features.settings

import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

internal suspend fun VectorSettingsGeneralFragment.saveProfileColor(preference: ColorPreference?) {
    val result = runCatching {
        (session.profileService() as DefaultProfileService).setColorPreference(session.sessionParams.userId, preference)
    }
    if (isAdded) {
        hideLoadingView()
        // Success refreshes the shown color; any thrown error goes to a dialog.
        result.fold(
                { updateProfileColor(preference) },
                { displayErrorDialog(it) }
        )
    }
}
