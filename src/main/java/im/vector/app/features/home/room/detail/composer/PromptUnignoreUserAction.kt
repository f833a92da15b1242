/*
 * Shows a confirmation dialog for unignoring the user named in the parsed command. Only the
 * positive button forwards the command to the view model as SlashCommandConfirmed; cancel just
 * closes the dialog.
 */
package im.vector.app.features.home.room.detail.composer

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.features.command.ParsedCommand
import im.voyage.app.R

class PromptUnignoreUserAction(private val fragment: MessageComposerFragment, private val command: ParsedCommand.UnignoreUser) : () -> Unit {
    override fun invoke() {
        // Needs an attached fragment, since requireActivity throws otherwise.
        MaterialAlertDialogBuilder(fragment.requireActivity())
                .setTitle(R.string.room_participants_action_unignore_title)
                .setMessage(fragment.getString(R.string.settings_unignore_user, command.userId))
                .setPositiveButton(R.string.unignore) { _, _ ->
                    fragment.messageComposerViewModel.handle(MessageComposerAction.SlashCommandConfirmed(command))
                }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }
}
