/*
 * Builds and shows a Material confirmation dialog; only the positive button calls the fragment's
 * reset back to the account-wide profile.
 */
package im.vector.app.features.roomprofile.personalization

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks the user to confirm resetting their per-room profile.
 * Cancelling leaves it untouched.
 */
internal class ResetProfileDialog(private val fragment: RoomPersonalizationSettingsFragment) : () -> Unit {

    override fun invoke() {
        // requireContext throws if the fragment is not attached, so this must run while it is
        // added.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .apply {
                setTitle(im.voyage.app.R.string.action_reset)
                setMessage(im.voyage.app.R.string.room_personalization_reset_confirmation)
                setPositiveButton(im.voyage.app.R.string.action_reset) { _, _ -> fragment.resetToAccountProfile() }
                // A null listener just dismisses the dialog.
                setNegativeButton(im.voyage.app.R.string.action_cancel, null)
            }
            .show()
    }

}
