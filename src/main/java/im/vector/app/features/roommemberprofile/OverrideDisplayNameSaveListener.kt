package im.vector.app.features.roommemberprofile

import android.content.DialogInterface
import im.vector.app.databinding.DialogBaseEditTextBinding

/**
 * Saves the name typed in the override dialog as the name the session's user sees the member
 * under; an unchanged name saves nothing, a cleared one drops the override.
 */
internal class OverrideDisplayNameSaveListener(
        private val views: DialogBaseEditTextBinding,
        private val state: RoomMemberProfileViewState,
        private val currentName: String?,
        private val fragment: RoomMemberProfileFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val name = views.editText.text.toString().trim()
        if (name == currentName.orEmpty().trim()) return
        fragment.viewModel.handle(RoomMemberProfileAction.SetProfileOverrideDisplayName(name.takeIf { it.isNotEmpty() && it != state.userId }))
    }
}
