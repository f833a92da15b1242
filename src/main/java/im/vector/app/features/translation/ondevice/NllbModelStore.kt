package im.vector.app.features.translation.ondevice

import android.content.Context
import im.vector.app.core.vpn.VpnGateInterceptor
import javax.inject.Inject

/**
 * Keeps the on-device translation model.
 */
class NllbModelStore @Inject constructor(
        private val context: Context,
        private val vpnGateInterceptor: VpnGateInterceptor,
)
