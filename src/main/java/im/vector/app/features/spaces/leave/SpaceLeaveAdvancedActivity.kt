package im.vector.app.features.spaces.leave

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * Leaves a space, choosing which of its rooms to leave with it.
 */
class SpaceLeaveAdvancedActivity : Hilt_VpnWarningActivity(18) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
