/*
 * Change and click listener shared by several settings screens. classId picks the behaviour, and
 * each branch casts the untyped first and second fields to the types it expects, so callers must
 * pass a matching pair. Branches 0 and 1 launch updates for a push switch or invite blocking,
 * branch 2 forwards a media preview mode, and the rest only rewrite an edit-text summary.
 */
package im.vector.app.features.settings

import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import im.vector.app.core.preference.VectorSwitchPreference
import im.vector.app.core.utils.copyToClipboard
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo

class VectorSettingsGeneralFragmentPreferenceListener: Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Its type depends on classId; a mismatch throws ClassCastException when a branch casts it.
     */
    private val first: Any?
    private val classId: Int
    private val second: Any?
    constructor(f: Any?, c: Int, s: Any?) {
        first = f
        classId = c
        second = s
    }
    /**
     * Sets classId 1, the invite-blocking branch, with the switch stored first and the fragment
     * second.
     */
    constructor(fragment: VectorSettingsSecurityPrivacyFragment, prefBlockInvites: VectorSwitchPreference) {
        first = prefBlockInvites
        classId = 1
        second = fragment
    }
    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        when (classId) {

            0 -> {
                val preferenceOnlyApprovedPushers = first as VectorSwitchPreference
                val fragment = second as VectorSettingsGeneralFragment
                preferenceOnlyApprovedPushers.isEnabled = false
                fragment.lifecycleScope.launch {
                    bindPrefChange(fragment, value, preferenceOnlyApprovedPushers)
                }
                // Returning true accepts the new value at once, before the launched update
                // finishes.
                return true
            }
            1 -> {
                val fragment = second as VectorSettingsSecurityPrivacyFragment
                val preference = first as VectorSwitchPreference
                // A non-Boolean value rejects the change and launches nothing.
                val checked = value as? Boolean ?: return false
                fragment.lifecycleScope.launch { setUpBlockInvites(checked, fragment, preference) }

                return true
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onChange = first as (Any?) -> Unit
                val fragment = second as VectorSettingsSecurityPrivacyFragment
                onChange(value)
                // A non-String value passes null to MediaPreviewMode.fromValue; this branch then
                // reaches the shared return true.
                fragment.mediaPreviewConfigDataSource.onLocalChange(MediaPreviewMode.fromValue(value as? String))
            }
            4 -> {
                val preference = first as EditTextPreference
                val fragment = second as VectorSettingsTranslationFragment

                val value = value as? String
                // The summary masks the text; null or blank input shows the not-set string.
                preference.summary = if (value.isNullOrBlank()) {
                    fragment.getString(R.string.settings_translation_not_set)
                } else {
                    "••••••••"
                }
            }
            else -> {
                val preference = first as EditTextPreference
                val defaultValue = second as String
                // The summary shows the trimmed text, e.g. "  abc " shows "abc"; empty or
                // whitespace-only input shows the default stored in second.
                val newValue = (value as? String)?.trim().orEmpty()

                preference.summary = newValue.ifEmpty { defaultValue }
            }
        }
        return true
    }

    /**
     * Expects first to be a VectorSettingsSecurityPrivacyFragment and second a DeviceInfo; a
     * missing display name copies an empty string.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = first as VectorSettingsSecurityPrivacyFragment
        val deviceInfo = second as DeviceInfo
        copyToClipboard(fragment.requireActivity(), deviceInfo.displayName.orEmpty())
        return true
    }
}
