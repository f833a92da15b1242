/*
 * Shows the help and about settings screen: binding reads the version from the package manager
 * into one row's summary, and any exception there leaves the summary null instead of crashing the
 * screen.
 */
package im.vector.app.features.settings

import androidx.preference.Preference
import im.vector.app.features.navigation.Navigator
import im.vector.app.features.version.VersionProvider
import im.voyage.app.R

/**
 * Help and about: the app's version.
 */
class VectorSettingsHelpAboutFragment : Hilt_VectorSettingsHelpAboutFragment() {

    lateinit var versionProvider: VersionProvider
    lateinit var navigator: Navigator

    override val titleRes = R.string.preference_root_help_about
    override val preferenceXmlRes = R.xml.vector_settings_help_about

    override fun bindPref() {
        val context = requireContext()
        // The installed package's version name, as the build wrote it.
        findPreference<Preference>(SETTINGS_VERSION_PREFERENCE_KEY)?.summary =
                runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
    }

    companion object {
        /**
         * Must equal the row's key in the help about XML; otherwise the lookup returns null and
         * nothing is set.
         */
        const val SETTINGS_VERSION_PREFERENCE_KEY = "SETTINGS_VERSION_PREFERENCE_KEY"
    }
}
