package im.vector.app.core.vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.session.LastActiveSessionStore
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.auth.AuthenticationService
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Decides whether the app must hold its traffic because no VPN is on.
 *
 * The gate is closed when a session is signed in, no VPN is active, that session is not excluded
 * and the user has not acknowledged going on without a VPN. A VPN coming back opens the gate and
 * clears the acknowledgement, so the next loss of the VPN warns again. The state is recomputed on
 * each network change and whenever [recompute] is called.
 */
@Singleton
class VpnGate @Inject constructor(
        context: Context,
        private val vpnGateState: VpnGateState,
        private val vpnDetector: VpnDetector,
        val vectorPreferences: VectorPreferences,
        private val authenticationService: AuthenticationService,
        private val lastActiveSessionStore: LastActiveSessionStore,
        private val activeSessionDataSource: ActiveSessionDataSource,
) {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = recompute()
        override fun onLost(network: Network) = recompute()
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) = recompute()
    }

    init {
        val request = NetworkRequest.Builder().removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build()
        context.getSystemService(ConnectivityManager::class.java)?.registerNetworkCallback(request, networkCallback)
        recompute()
    }

    @Synchronized
    fun recompute() {
        val vpnActive = vpnDetector.isVpnActive()
        if (vpnActive && vectorPreferences.vpnOffAcknowledged) {
            vectorPreferences.vpnOffAcknowledged = false
        }
        val sessionId = activeSessionDataSource.currentValue?.getOrNull()?.sessionId
                ?: lastActiveSessionStore.getLastActiveSessionId()
        val signedIn = sessionId != null && authenticationService.hasAuthenticatedSessions()
        val excluded = sessionId in vectorPreferences.getVpnExcludedSessionIds()
        vpnGateState.setClosed(signedIn && !vpnActive && !excluded && !vectorPreferences.vpnOffAcknowledged)
    }
}
