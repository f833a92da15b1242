package im.vector.app.features.settings.admin

import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Whether the account administers its server.
 */
class ServerAdminStatusDataSource @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
)
