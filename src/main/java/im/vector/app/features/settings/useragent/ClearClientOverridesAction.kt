package im.vector.app.features.settings.useragent

import androidx.core.content.edit

/**
 * Removes every [UaField] override for the selected client in the current edit scope, then re-applies the client.
 */
internal class ClearClientOverridesAction(private val fragment: VectorSettingsUserAgentFragment) : () -> Unit {

    override fun invoke() {
        val client = fragment.userAgentSettings.selectedClient
        // Only keys in the current edit scope are removed, so overrides in other scopes stay.
        val scope = fragment.userAgentSettings.editScope()
        fragment.userAgentSettings.preferences.edit {
            UaField.entries.forEach { field ->
                remove(UserAgentSettings.valueKey(client, field, scope))
            }
        }
        // Runs after the edit block so the client is rebuilt without the removed keys.
        fragment.applyClient(client)
    }
}
