package im.vector.app.features.spaces.manage

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * Manages the rooms of a space.
 */
class SpaceManageActivity : Hilt_VpnWarningActivity(19) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
