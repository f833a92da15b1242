package im.vector.app.features.roommemberprofile

import android.content.DialogInterface

/** Drops the name the session's user shows the member under (the override dialog's reset button). */
internal class RoomMemberProfileResetListener(
        private val fragment: RoomMemberProfileFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.handle(RoomMemberProfileAction.SetProfileOverrideDisplayName(null))
    }
}
