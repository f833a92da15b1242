/*
 * Shows the translation service settings, filling in each preference's summary when it is bound
 * and handing later edits to a change listener built from that preference.
 */
package im.vector.app.features.settings

import androidx.preference.EditTextPreference
import im.voyage.app.R

/**
 * The translation service: its address, shown as typed, and its API key, never shown.
 */
class VectorSettingsTranslationFragment : VectorSettingsBaseFragment() {

    override val titleRes = R.string.settings_translation
    override val preferenceXmlRes = R.xml.vector_settings_translation

    override fun bindPref() {
        findPreference<EditTextPreference>(SETTINGS_TRANSLATION_SERVICE_URL_KEY)?.let {
            // The address is trimmed for display only; null, empty or blank text shows the not-set
            // string, so "  " reads as not set.
            it.summary = it.text?.trim().orEmpty().ifEmpty { getString(R.string.settings_translation_not_set) }
            it.onPreferenceChangeListener = VectorSettingsGeneralFragmentPreferenceListener(it, 3, getString(R.string.settings_translation_not_set))
        }
        findPreference<EditTextPreference>(SETTINGS_TRANSLATION_API_KEY_KEY)?.let {
            // A blank or null key shows the not-set string, and any other key shows a fixed mask,
            // so neither its value nor its length ever appears.
            it.summary = if (it.text.isNullOrBlank()) getString(R.string.settings_translation_not_set) else "••••••••"
            it.onPreferenceChangeListener = VectorSettingsGeneralFragmentPreferenceListener(it, 4, this)
        }
    }

    companion object {
        const val SETTINGS_TRANSLATION_SERVICE_URL_KEY = "SETTINGS_TRANSLATION_SERVICE_URL"
        const val SETTINGS_TRANSLATION_API_KEY_KEY = "SETTINGS_TRANSLATION_API_KEY"
    }
}
