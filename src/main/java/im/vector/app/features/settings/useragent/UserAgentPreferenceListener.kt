/*
 * Serves two rows of the selected client from one instance. A click opens a multi-choice dialog
 * over every UaSurface, pre-checked from the surfaces stored for the edit scope. A change stores
 * the auto-upgrade flag. In both cases the client is read from the settings when the event fires,
 * so it is always the one currently selected.
 */
package im.vector.app.features.settings.useragent

import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.voyage.app.R

/**
 * Listener for the selected client's preferences. `onPreferenceClick`
 * opens the per-surface multi-choice dialog; `onPreferenceChange`
 * persists the auto-upgrade toggle.
 */
internal class UserAgentPreferenceListener(
    private val fragment: VectorSettingsUserAgentFragment,
) : Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The cast to Boolean relies on this listener being set as change listener only on the
        // auto-upgrade switch built in render.
        fragment.userAgentSettings.setAutoUpgrade(fragment.userAgentSettings.selectedClient, newValue as Boolean)
        // applyClient rebuilds the whole preference screen, so the switch is recreated from the
        // stored flag.
        fragment.applyClient(fragment.userAgentSettings.selectedClient)
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Multi-select of the HTTP surfaces ([UaSurface]) the override
        // applies to for the selected client.
        val selected = fragment.userAgentSettings.selectedClient
        val allSurfaces = UaSurface.entries
        val current = fragment.userAgentSettings.surfaces(selected, fragment.userAgentSettings.editScope())
        // The item callback writes into this same array, and SettingsDialogClickListener reads it
        // on OK. Cancel therefore drops the edits and leaves the stored surfaces unchanged.
        val checked = BooleanArray(allSurfaces.size) { allSurfaces[it] in current }
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.settings_ua_applies_to_title)
            .setMultiChoiceItems(
                allSurfaces.map { fragment.getString(it.labelRes) }.toTypedArray(),
                checked,
            ) { _, idx, isChecked ->
                checked[idx] = isChecked
            }
            .setPositiveButton(
                android.R.string.ok,
                SettingsDialogClickListener(allSurfaces, fragment, selected, checked),
            )
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }
}
