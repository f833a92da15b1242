package im.vector.app.features.settings.useragent

import im.vector.app.features.settings.useragent.data.UaDataRepository
import javax.inject.Inject

/**
 * Builds the user agent the app sends in place of its own.
 */
class UserAgentSpoofBuilder @Inject constructor(
        val settings: UserAgentSettings,
        private val uaDataRepository: UaDataRepository,
)
