/*
 * Opens the kick confirmation dialog for a member, with a reason field and, when permitted, a
 * redact option. The confirmed reason and flag go to RoomMemberProfileKickConfirmHandler.
 */
package im.vector.app.features.roommemberprofile

import im.vector.app.core.dialogs.ExportKeysDialog
import im.voyage.app.R

internal class RoomMemberProfileKickClickedHandler(
    private val fragment: RoomMemberProfileFragment,
    private val isSpace: Boolean
) : (RoomMemberProfileViewState) -> Unit {
    override fun invoke(state: RoomMemberProfileViewState) {
        ExportKeysDialog.show(fragment.requireActivity(),
                true,
                R.string.room_participants_kick_title,
                if (isSpace) R.string.space_participants_kick_prompt_msg else R.string.room_participants_kick_prompt_msg,
                R.string.room_participants_action_kick,
                R.string.room_participants_kick_reason,
                state.actionPermissions.canRedact,
                RoomMemberProfileKickConfirmHandler(fragment))
    }
}
