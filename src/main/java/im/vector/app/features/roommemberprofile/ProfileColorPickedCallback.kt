package im.vector.app.features.roommemberprofile

import android.os.Bundle
import im.vector.app.core.ui.colorpicker.ProfileColorPickerDialogFragment
import im.vector.app.features.themes.ThemeUtils
import org.gallarel.android.sdk.api.session.profile.ColorPreference

/**
 * Turns the colour picked for the user (the picker's result [bundle]) into their colour override:
 * a colour for one theme keeps the override's colour for the other; a cleared colour drops that
 * theme's half.
 */
internal class ProfileColorPickedCallback(
        private val bundle: Bundle,
        private val fragment: RoomMemberProfileFragment
) : (RoomMemberProfileViewState) -> Unit {
    override fun invoke(state: RoomMemberProfileViewState) {
        val hex = bundle.getString(ProfileColorPickerDialogFragment.RESULT_COLOR)
        val theme = (bundle.getSerializable(ProfileColorPickerDialogFragment.RESULT_THEME) as? ProfileColorPickerDialogFragment.Theme)
                ?: ProfileColorPickerDialogFragment.Theme.CURRENT
        val existing = state.overrideProfileColor
        val light = when (theme) {
            ProfileColorPickerDialogFragment.Theme.LIGHT -> true
            ProfileColorPickerDialogFragment.Theme.DARK -> false
            ProfileColorPickerDialogFragment.Theme.CURRENT -> ThemeUtils.isLightTheme(fragment.requireContext())
        }
        val color = if (light) ColorPreference(hex, existing?.onDark ?: hex) else ColorPreference(existing?.onLight ?: hex, hex)
        fragment.viewModel.handle(RoomMemberProfileAction.SetProfileOverrideColor(color.takeIf { !it.isEmpty }))
    }
}
