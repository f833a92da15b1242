package im.vector.app.core.session

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.vpn.VpnGateState
import javax.inject.Inject

/**
 * Refreshes the homeserver's mirrors.
 */
class HomeserverMirrorRefresher @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val vpnGateState: VpnGateState,
)
