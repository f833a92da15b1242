/*
 * Click handler for general-settings preferences. classId 0 runs the preference's bindPrefClick
 * and any other id runs setupServerAdminPreference, each launched on the main dispatcher in the
 * fragment's lifecycle scope.
 */
package im.vector.app.features.settings

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import im.vector.app.core.preference.VectorPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VectorSettingsGeneralFragmentPreferenceClickListener(private val fragment: VectorSettingsGeneralFragment, private val vectorPreference: VectorPreference, private val classId: Int): Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (classId) {
            0 -> {
                fragment.lifecycleScope.launch(Dispatchers.Main) { vectorPreference.bindPrefClick(fragment) }
                // Returning false reports the click as not handled, so the preference's own click
                // handling still runs.
                return false
            }
            else -> {
                fragment.lifecycleScope.launch(Dispatchers.Main) { vectorPreference.setupServerAdminPreference(fragment) }
                return false
            }
        }
    }

}
