package im.vector.app.features.roomprofile.personalization

/**
 * Save a per-room display name in Matrix, then hide the loading view and show any error.
 *
 * @param newDisplayName the name to save.
 */
internal class ApplyDisplayNameAction(
        private val fragment: RoomPersonalizationSettingsFragment,
        private val newDisplayName: String) {
    suspend operator fun invoke() {
        val error = runCatching {
            fragment.room.stateService().updateMyRoomDisplayName(newDisplayName)
        }.exceptionOrNull()
        // The rename can finish after the fragment has been detached; its views must not be
        // touched then, so any error is dropped.
        if (!fragment.isAdded) return
        fragment.hideLoadingView()
        error?.let {
            fragment.displayErrorDialog(it)
        }
    }
}
