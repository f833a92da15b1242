/*
 * Runs as a no-argument callback that shows an alert with the given message and one OK button,
 * then checks each pending-dialog flag on the fragment and closes the matching dialog.
 */
package im.vector.app.features.home.room.detail.composer

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.voyage.app.R

/** Shows a command error dialog and dismisses any pending loading dialogs. */
internal class DisplayCommandError(private val fragment: MessageComposerFragment, private val message: String) : () -> Unit {
    override fun invoke() {
        MaterialAlertDialogBuilder(fragment.requireActivity())
            .setTitle(R.string.command_error)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
        if (fragment.slashCommandLoadingShown) {
            // The flag is cleared before dismissing, so a second call does not dismiss the same
            // dialog again.
            fragment.slashCommandLoadingShown = false
            fragment.dismissLoadingDialog()
        }
        if (fragment.telegramExportErrorPending) {
            fragment.telegramExportErrorPending = false
            fragment.dismissTelegramExportDialog()
        }
    }
}
