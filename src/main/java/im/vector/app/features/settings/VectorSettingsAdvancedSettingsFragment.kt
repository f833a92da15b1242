/*
 * Advanced settings screen. The base fragment loads vector_settings_advanced_settings and sets its
 * title on resume; with no bindPref override, the rows act only through the preference XML.
 */
package im.vector.app.features.settings

import im.vector.app.core.utils.StatelessDependency
import im.voyage.app.R

/**
 * Advanced settings: the developer-mode rows, kept in the preferences.
 */
class VectorSettingsAdvancedSettingsFragment : Hilt_VectorSettingsAdvancedSettingsFragment() {

    lateinit var nightlyProxy: StatelessDependency
    lateinit var vectorPreferences: VectorPreferences

    override val titleRes = R.string.settings_advanced_settings
    override val preferenceXmlRes = R.xml.vector_settings_advanced_settings
}
