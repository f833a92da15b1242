/*
 * Shows a text dialog for giving a room member a local display name override. The field starts
 * with the existing override or the member's best known name. Saving goes to
 * OverrideDisplayNameSaveListener, and a reset button appears only when an override exists.
 */
package im.vector.app.features.roommemberprofile

import android.content.DialogInterface
import im.vector.app.databinding.DialogBaseEditTextBinding
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class RoomMemberProfileOverrideDisplayNameHandler(
    private val fragment: RoomMemberProfileFragment
) : (RoomMemberProfileViewState) -> Unit {
    override fun invoke(state: RoomMemberProfileViewState) {
        val inflater = fragment.requireActivity().layoutInflater
        val layout = inflater.inflate(R.layout.dialog_base_edit_text, null)
        val views = DialogBaseEditTextBinding.bind(layout)
        // Override wins over the real name; when both are missing the field starts empty.
        val currentName = state.profileOverrideDisplayName
                ?: state.userMatrixItem.invoke()?.getBestName()
        views.editText.setText(currentName)
        // Once the field is cleared, the user id shows through as the hint.
        views.editText.setHint(state.userId)
        val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(R.string.settings_display_name)
                .setView(layout)
                .setPositiveButton(R.string.ok, OverrideDisplayNameSaveListener(views, state, currentName, fragment))
                .setNegativeButton(R.string.action_cancel, null)
        // Reset is offered only when there is an override to remove.
        if (state.profileOverrideDisplayName != null) dialog.setNeutralButton(R.string.room_personalization_reset, RoomMemberProfileResetListener(fragment))
        // Buttons are fetched only after show(), when the dialog has created them; the null-safe
        // call skips coloring when no neutral button is present.
        dialog.show()
                .getButton(DialogInterface.BUTTON_NEUTRAL)
                ?.setTextColor(ThemeUtils.getColor(fragment.requireContext(), R.attr.colorError))
    }
}
