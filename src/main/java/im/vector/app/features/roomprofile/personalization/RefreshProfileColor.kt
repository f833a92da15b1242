/*
 * Returns the current user's default profile colour as a hex string, taking the user ID from the
 * concrete session class and lightness from the theme provider.
 */
package im.vector.app.features.roomprofile.personalization

import org.gallarel.android.sdk.internal.session.DefaultSession

internal class RefreshProfileColor(private val fragment: RoomPersonalizationSettingsFragment) : (Boolean) -> String {

    override fun invoke(_dark: Boolean): String {
        // Default colour for the current user, matching the active theme.
        return fragment.matrixItemColorProvider.defaultColorHex(
            (fragment.session as DefaultSession).sessionParams.userId,
            fragment.matrixItemColorProvider.themeProvider.isLightTheme(),
        )
    }

}
