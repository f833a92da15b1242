package im.vector.app.features.roomprofile.personalization

import kotlinx.coroutines.CoroutineScope

/**
 * Resets the user's per-room profile, so the room falls back to the
 * user's account-wide profile.
 */
internal class ResetToAccountProfile(private val fragment: RoomPersonalizationSettingsFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            // Errors from the reset are caught here and shown as a dialog, not thrown.
            fragment.room.stateService().resetMyRoomProfile()
        }.fold(
            onSuccess = {
                if (fragment.isAdded) {
                    // The loading view is hidden on both outcomes, but only while the fragment is
                    // attached.
                    fragment.hideLoadingView()
                }
            },
            onFailure = {
                if (fragment.isAdded) {
                    fragment.hideLoadingView()
                    fragment.displayErrorDialog(it)
                }
            },
        )
    }
}
