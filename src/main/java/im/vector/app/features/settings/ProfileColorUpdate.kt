package im.vector.app.features.settings

import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * Resolves the default profile colour of the current user for the current theme.
 */
internal class ProfileColorUpdate(private val fragment: VectorSettingsGeneralFragment) : (Boolean) -> String? {
    /**
     * The removed flag is ignored; the colour depends only on the user ID and whether the theme is
     * light.
     */
    override fun invoke(removed: Boolean): String {
        return with(fragment) {
            matrixItemColorProvider.defaultColorHex(
                    (session as DefaultSession).sessionParams.userId,
                    matrixItemColorProvider.themeProvider.isLightTheme(),
            )
        }
    }
}
