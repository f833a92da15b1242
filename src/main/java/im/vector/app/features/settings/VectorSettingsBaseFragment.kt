package im.vector.app.features.settings

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.annotation.XmlRes
import androidx.preference.PreferenceFragmentCompat

/**
 * Base of the settings screens made of preferences: [preferenceXmlRes] is loaded when the screen
 * is created, then [bindPref] connects the preferences to their values.
 */
abstract class VectorSettingsBaseFragment : PreferenceFragmentCompat() {

    /**
     * The preferences screen to load; 0 when the subclass adds its preferences itself.
     */
    @get:XmlRes
    open val preferenceXmlRes: Int = 0

    /**
     * The screen's title; 0 when the subclass sets none.
     */
    @get:StringRes
    open val titleRes: Int = 0

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        if (preferenceXmlRes != 0) {
            setPreferencesFromResource(preferenceXmlRes, rootKey)
        }
        bindPref()
    }

    open fun bindPref() = Unit
}
