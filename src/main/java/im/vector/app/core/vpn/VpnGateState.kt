package im.vector.app.core.vpn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the VPN gate is closed, i.e. whether the app must hold its network traffic and show the
 * warning. Written by [VpnGate.recompute], read by the screens and the network interceptor.
 */
@Singleton
class VpnGateState @Inject constructor() {

    @Volatile
    var isClosed: Boolean = false
        private set

    private val _liveClosed = MutableLiveData(false)
    val liveClosed: LiveData<Boolean> = _liveClosed

    fun setClosed(closed: Boolean) {
        isClosed = closed
        _liveClosed.postValue(closed)
    }
}
