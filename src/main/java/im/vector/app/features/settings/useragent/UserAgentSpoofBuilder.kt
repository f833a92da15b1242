package im.vector.app.features.settings.useragent

import android.os.Build
import im.vector.app.features.settings.useragent.data.UaDataRepository
import im.vector.app.features.settings.useragent.data.UaMappers
import im.voyage.app.R
import javax.inject.Inject

/**
 * Builds the user agent the app sends in place of its own: the selected client's template filled
 * with the values the user set, else the newest downloaded ones, else the device's own.
 */
class UserAgentSpoofBuilder @Inject constructor(
        val settings: UserAgentSettings,
        private val uaDataRepository: UaDataRepository,
) {

    /** The newest downloaded value of [field] for [client], or "" when nothing is downloaded. */
    fun newestValueFor(client: UaSpoofClient, field: UaField, scope: String): String {
        when (field) {
            UaField.ELECTRON_VERSION -> return uaDataRepository.cachedElectron().firstOrNull()?.version.orEmpty()
            // The desktop client's Chrome is the one its Electron ships.
            UaField.BROWSER_VERSION -> if (client == UaSpoofClient.ELEMENT_DESKTOP) {
                val electron = resolvedValue(client, UaField.ELECTRON_VERSION, scope)
                return uaDataRepository.cachedElectron().firstOrNull { it.version == electron }?.chrome.orEmpty()
            }
            UaField.BUILD_ID -> {
                val major = resolvedValue(client, UaField.ANDROID_VERSION, scope).substringBefore('.').toIntOrNull()
                return uaDataRepository.cachedBuildIds().firstOrNull { it.androidMajor == major }?.buildId.orEmpty()
            }
            else -> Unit
        }
        val osValue = if (field == UaField.OS_VERSION) resolvedValue(client, UaField.OS, scope) else ""
        val id = UserAgentSpoofModelKt.providerIdFor(client, field, osValue) ?: return ""
        val cached = uaDataRepository.cached(id)
        // Versions come newest first; a device is picked by its share.
        return (if (field == UaField.IOS_DEVICE) UaOptions.mostPopularValue(cached) else cached.firstOrNull()?.value).orEmpty()
    }

    /** The value [field] of [client] takes in [scope]. */
    fun resolvedValue(client: UaSpoofClient, field: UaField, scope: String): String =
            settings.value(client, field, scope)
                    ?: newestValueFor(client, field, scope).takeIf { it.isNotEmpty() }
                    ?: deviceValue(client, field, scope)

    private fun deviceValue(client: UaSpoofClient, field: UaField, scope: String): String = when (field) {
        UaField.APP_NAME -> uaDataRepository.context.getString(R.string.app_name)
        UaField.ANDROID_VERSION -> Build.VERSION.RELEASE.orEmpty()
        UaField.DEVICE -> Build.MODEL.orEmpty()
        UaField.BUILD_ID -> Build.ID.orEmpty()
        UaField.OS -> UaOs.WINDOWS.value
        UaField.OS_VERSION -> UaMappers.MAC_NAMES.values.first().toString()
        UaField.SDK_VERSION -> settings.sdkSha(resolvedValue(client, UaField.APP_VERSION, scope)).orEmpty()
        else -> ""
    }

    /** The agent [client] sends in [scope]. */
    fun build(client: UaSpoofClient, scope: String): String {
        val os = UaOs.fromValue(resolvedValue(client, UaField.OS, scope)) ?: UaOs.WINDOWS
        var agent = client.template.replace("{OS_TOKEN}", if (UaField.OS in client.fields) os.token else "")
        client.fields.forEach { field -> agent = agent.replace("{${field.name}}", resolvedValue(client, field, scope)) }
        return agent
    }

    /** The agent to send on [surface], or null to send the app's own. */
    fun userAgentFor(surface: UaSurface): String? {
        if (!settings.enabled) return null
        val scope = settings.editScope()
        val client = settings.selectedClient
        if (surface !in settings.surfaces(client, scope)) return null
        return build(client, scope)
    }
}
