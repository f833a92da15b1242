package im.vector.app.features.spaces

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * Shows a space the user is not in, from outside.
 */
class SpacePreviewActivity : Hilt_VpnWarningActivity(17) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
