/*
 * Dialog button listener whose classId picks the view model action: 0 ignores the user, 1 sets a
 * null override display name, and any other value reports the user. The pressed button is not
 * checked.
 */
package im.vector.app.features.roommemberprofile

import android.content.DialogInterface

class RoomMemberProfileDialogClickListener(
        private val fragment: RoomMemberProfileFragment,
        private val classId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> fragment.viewModel.handle(RoomMemberProfileAction.IgnoreUser)
            1 -> fragment.viewModel.handle(RoomMemberProfileAction.SetProfileOverrideDisplayName(null))
            else -> fragment.viewModel.handle(RoomMemberProfileAction.ReportUser)
        }
    }
}
