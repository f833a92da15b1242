/*
 * Opens a color picker for overriding how a member's profile color is shown, for the light theme,
 * the dark theme or the theme in use. It resolves the current override for that theme, checking
 * pending optimistic overrides before stored ones, and works out a default color. These feed the
 * picker dialog, which is shown in the fragment's child fragment manager.
 */
package im.vector.app.features.roommemberprofile

import im.vector.app.core.ui.colorpicker.ProfileColorPickerDialogFragment
import im.vector.app.core.ui.colorpicker.ProfileColorPickerDialogFragment.Theme
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.util.MatrixItem

internal class RoomMemberProfileOverrideColorHandler(
    private val fragment: RoomMemberProfileFragment,
    private val theme: Theme
) : (RoomMemberProfileViewState) -> Unit {
    override fun invoke(state: RoomMemberProfileViewState) {
        // Don't open a second picker while one is already showing
        val fm = fragment.childFragmentManager
        // This tag must match the one passed to show() at the end; otherwise the guard never finds
        // the open dialog.
        if (fm.findFragmentByTag("RoomMemberProfileFragment.profileColorDialog") != null) return
        val lightTheme = when (theme) {
            Theme.LIGHT -> true
            Theme.DARK -> false
            // CURRENT follows the device's theme, so the same override slot is read and shown as
            // the one on screen.
            Theme.CURRENT -> ThemeUtils.isLightTheme(fragment.requireContext())
        }
        // Falls back to a bare user item built from the id when the full matrix item hasn't
        // loaded.
        val matrixItem: MatrixItem = state.userMatrixItem.invoke() ?: MatrixItem.UserItem(state.userId)
        val matrixItemColorProvider = fragment.matrixItemColorProvider
        // A pending optimistic override takes precedence over the stored one, even when it clears the color
        val optimistic = matrixItemColorProvider.optimisticOverrides[state.userId]
        val existing: ColorPreference? = if (optimistic != null) {
            optimistic.getOrNull()
        } else {
            matrixItemColorProvider.authoritativeOverride(state.userId)
        }
        // An override stores one color per theme; for example a light theme reads onLight and
        // ignores onDark.
        val currentOverride = existing?.let { if (lightTheme) it.onLight else it.onDark }
        val ownHex = matrixItemColorProvider.ownColorHex(matrixItem, lightTheme)
        // The member's own color is preferred; the computed default is used only when ownColorHex
        // returns null.
        val defaultColor = ownHex
                ?: matrixItemColorProvider.defaultColorHex(state.userId, lightTheme)
        val title = fragment.getString(
                when (theme) {
                    Theme.LIGHT -> R.string.settings_profile_color_light
                    Theme.DARK -> R.string.settings_profile_color_dark
                    Theme.CURRENT -> R.string.settings_profile_color
                }
        )
        ProfileColorPickerDialogFragment.newInstance(
                "RoomMemberProfileFragment.profileColor",
                title,
                currentOverride,
                defaultColor,
                currentOverride ?: ownHex,
                theme,
                currentOverride != null,
                false,
        ).show(fm, "RoomMemberProfileFragment.profileColorDialog")
    }
}
