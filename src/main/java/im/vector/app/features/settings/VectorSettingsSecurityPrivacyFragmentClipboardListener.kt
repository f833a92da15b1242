/*
 * Copies a fixed string to the clipboard through the fragment's activity when the preference it is
 * attached to is clicked.
 */
package im.vector.app.features.settings

import androidx.preference.Preference
import im.vector.app.core.utils.copyToClipboard

class VectorSettingsSecurityPrivacyFragmentClipboardListener(
        private val fragment: VectorSettingsSecurityPrivacyFragment,
        private val textToCopy: String,
        private val classId: Int
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (classId) {
            0 -> copyToClipboard(fragment.requireActivity(), textToCopy, false)
            else -> copyToClipboard(fragment.requireActivity(), textToCopy, false)
        }
        // Returning true marks the click as handled, so the preference runs no default click
        // action.
        return true
    }
}
