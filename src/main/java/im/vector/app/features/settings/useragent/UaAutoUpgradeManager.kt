package im.vector.app.features.settings.useragent

import im.vector.app.features.settings.useragent.data.UaDataRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Upgrades the spoofed user agent.
 */
class UaAutoUpgradeManager @Inject constructor(
        private val userAgentSettings: UserAgentSettings,
        private val uaDataRepository: UaDataRepository,
        private val coroutineScope: CoroutineScope,
)
