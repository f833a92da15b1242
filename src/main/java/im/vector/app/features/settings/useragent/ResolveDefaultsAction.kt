package im.vector.app.features.settings.useragent

import im.vector.app.features.settings.useragent.UserAgentSpoofModelKt.SOFTWARE_FIELDS

/**
 * For the selected client, writes each software field's non-empty [UserAgentSpoofBuilder.newestValueFor] value when it differs
 * from the currently resolved value, starts resolving the sdkSha, then runs [VectorSettingsUserAgentFragment.applyClient].
 */
internal class ResolveDefaultsAction(private val fragment: VectorSettingsUserAgentFragment) : () -> Unit {

    override fun invoke() {
        val client = fragment.userAgentSettings.selectedClient
        client.fields.filter(SOFTWARE_FIELDS::contains).forEach { field ->
            val value = fragment.spoofBuilder.newestValueFor(client, field, fragment.spoofBuilder.settings.editScope()).takeIf { it.isNotEmpty() } ?: return@forEach
            // Writing only values that differ avoids storing an override equal to what already
            // resolves.
            if (value != fragment.spoofBuilder.resolvedValue(client, field, fragment.spoofBuilder.settings.editScope())) {
                fragment.userAgentSettings.setValue(client, field, value)
            }
        }
        fragment.resolveSdkShaFor(client)
        // Runs right after the overrides above are written.
        fragment.applyClient(client)
    }
}
