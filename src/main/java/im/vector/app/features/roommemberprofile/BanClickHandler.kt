/*
 * Given the current view state, opens ExportKeysDialog to ban or unban a member. It picks the
 * message, title and button texts from whether the user is already banned and whether the room is
 * a space. The reason the user enters is then routed to the view model through BanOrUnbanCallback.
 */
package im.vector.app.features.roommemberprofile

import im.vector.app.core.dialogs.ExportKeysDialog
import im.voyage.app.R

internal class BanClickHandler(
        private val isUserBanned: Boolean,
        private val isSpace: Boolean,
        private val fragment: RoomMemberProfileFragment
) : Function1<RoomMemberProfileViewState, Unit> {
    override fun invoke(withState: RoomMemberProfileViewState) {
        val resId: Int
        val dlgTitle: Int
        val titleResId: Int
        val askForSoftRedact: Boolean
        if (isUserBanned) {
            resId = if (isSpace) R.string.space_participants_unban_prompt_msg else R.string.room_participants_unban_prompt_msg
            dlgTitle = R.string.room_participants_unban_title
            titleResId = R.string.room_participants_action_unban
            askForSoftRedact = false
        } else {
            resId = if (isSpace) R.string.space_participants_ban_prompt_msg else R.string.room_participants_ban_prompt_msg
            dlgTitle = R.string.room_participants_ban_title
            titleResId = R.string.room_participants_action_ban
            // The option to redact the member's messages is offered only for a ban, and only when
            // the state's permissions allow redaction.
            askForSoftRedact = withState.actionPermissions.canRedact
        }
        ExportKeysDialog.show(
                fragment.requireActivity(),
                !isUserBanned,
                dlgTitle,
                resId,
                titleResId,
                R.string.room_participants_ban_reason,
                askForSoftRedact,
                BanOrUnbanCallback(fragment)
        )
    }
}
