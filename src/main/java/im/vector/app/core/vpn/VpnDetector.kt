package im.vector.app.core.vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells whether the device's traffic goes through a VPN.
 */
class VpnDetector(context: Context, @Suppress("UNUSED_PARAMETER") classId: Int) {

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    /**
     * True when the active network, or any network the device has, carries the VPN transport.
     */
    fun isVpnActive(): Boolean {
        val cm = connectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.allNetworks.any { network ->
            cm.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }
    }
}
