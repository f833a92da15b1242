/*
 * Binds the preferences settings screen, whose text size row opens the font scale activity rather
 * than editing a value in place.
 */
package im.vector.app.features.settings

import android.content.Intent
import androidx.preference.Preference
import im.vector.app.features.settings.font.FontScaleSettingActivity
import im.voyage.app.R

/**
 * The app's preferences: the text size, on its own screen.
 */
class VectorSettingsPreferencesFragment : VectorSettingsBaseFragment() {

    override val titleRes = R.string.preference_root_preferences
    override val preferenceXmlRes = R.xml.vector_settings_preferences

    override fun bindPref() {
        // The !! throws at bind time if the XML has no row with this key.
        findPreference<Preference>(SETTINGS_INTERFACE_TEXT_SIZE_KEY)!!.setOnPreferenceClickListener {
            startActivity(Intent(requireContext(), FontScaleSettingActivity::class.java))
            // true marks the click as handled.
            true
        }
    }

    companion object {
        const val SETTINGS_INTERFACE_TEXT_SIZE_KEY = "SETTINGS_INTERFACE_TEXT_SIZE_KEY"
    }
}
