package im.vector.app.features.roomprofile.personalization

import org.gallarel.android.sdk.api.session.profile.ColorPreference

/**
 * Save a per-room colour preference in Matrix, then hide the loading view and show any error.
 *
 * @param color the colour to save.
 */
internal class ApplyColorAction(
        private val fragment: RoomPersonalizationSettingsFragment,
        private val color: ColorPreference?) {
    suspend operator fun invoke() {
        val error = runCatching {
            fragment.room.stateService().updateMyRoomColorPreference(color)
        }.exceptionOrNull()
        // The save can finish after the fragment has been detached; its views must not be touched
        // then, so any error is dropped.
        if (!fragment.isAdded) return
        fragment.hideLoadingView()
        error?.let {
            fragment.displayErrorDialog(it)
        }
    }
}
