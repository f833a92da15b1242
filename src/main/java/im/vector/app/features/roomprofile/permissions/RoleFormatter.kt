package im.vector.app.features.roomprofile.permissions

import im.vector.app.core.resources.StringProvider
import javax.inject.Inject

/**
 * Names power levels.
 */
class RoleFormatter @Inject constructor(
        private val stringProvider: StringProvider,
)
