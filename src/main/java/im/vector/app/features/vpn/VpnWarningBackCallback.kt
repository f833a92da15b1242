package im.vector.app.features.vpn

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back on the VPN warning leaves the app in the background: the screens behind it stay held until
 * the user proceeds or a VPN comes back.
 */
class VpnWarningBackCallback(private val activity: Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.moveTaskToBack(true)
    }
}
