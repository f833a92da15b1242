/*
 * Opens the confirmation dialog for ignoring or un-ignoring a room member, choosing title, message
 * and button text from the current ignore state. Confirming hands control to
 * RoomMemberProfileIgnoreConfirmHandler.
 */
package im.vector.app.features.roommemberprofile

import im.vector.app.core.dialogs.ExportKeysDialog
import im.voyage.app.R

internal class RoomMemberProfileIgnoreClickedHandler(
    private val fragment: RoomMemberProfileFragment
) : (RoomMemberProfileViewState) -> Unit {
    override fun invoke(state: RoomMemberProfileViewState) {
        // A not-yet-loaded or null ignore state counts as not ignored, so the dialog then offers
        // "ignore".
        val isIgnored = state.isIgnored.invoke() == true
        val titleResId = if (isIgnored) R.string.room_participants_action_unignore_title else R.string.room_participants_action_ignore_title
        val msgResId = if (isIgnored) R.string.room_participants_action_unignore_prompt_msg else R.string.room_participants_action_ignore_prompt_msg
        val positiveResId = if (isIgnored) R.string.room_participants_action_unignore else R.string.room_participants_action_ignore
        ExportKeysDialog.show(fragment.requireActivity(), false, titleResId, msgResId, positiveResId, 0, RoomMemberProfileIgnoreConfirmHandler(fragment))
    }
}
