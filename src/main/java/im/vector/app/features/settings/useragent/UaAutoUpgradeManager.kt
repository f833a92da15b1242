package im.vector.app.features.settings.useragent

import im.vector.app.features.settings.useragent.data.UaDataRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Upgrades the spoofed user agent: when the selected client upgrades automatically, its data is
 * downloaded again at start and the versions the user set follow the newest ones.
 */
class UaAutoUpgradeManager @Inject constructor(
        private val userAgentSettings: UserAgentSettings,
        private val uaDataRepository: UaDataRepository,
        private val coroutineScope: CoroutineScope,
) {
    init {
        coroutineScope.launch { upgrade() }
    }

    suspend fun upgrade() {
        if (!userAgentSettings.enabled) return
        val scope = userAgentSettings.editScope()
        val client = userAgentSettings.selectedClient
        if (!userAgentSettings.autoUpgrade(client, scope)) return
        val builder = UserAgentSpoofBuilder(userAgentSettings, uaDataRepository)
        val fields = client.fields.filter { it in UserAgentSpoofModelKt.SOFTWARE_FIELDS }
        // A source that cannot be reached leaves the data as it was.
        fields.mapNotNull { UserAgentSpoofModelKt.providerIdFor(client, it, builder.resolvedValue(client, UaField.OS, scope)) }
                .distinct()
                .forEach { id -> runCatching { uaDataRepository.refresh(id) } }
        if (UaField.ELECTRON_VERSION in fields) runCatching { uaDataRepository.refreshElectron() }
        // Only the versions the user set are rewritten; the others already follow the newest.
        fields.forEach { field ->
            val set = userAgentSettings.value(client, field, scope) ?: return@forEach
            val newest = builder.newestValueFor(client, field, scope)
            if (newest.isNotEmpty() && newest != set) userAgentSettings.setValue(client, field, newest)
        }
    }
}
