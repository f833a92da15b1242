package im.vector.app.features.invite

import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.utils.StatelessDependency
import javax.inject.Inject

/**
 * Accepts invites automatically when the setting says so.
 */
class InvitesAcceptor @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val statelessDependency: StatelessDependency,
)
