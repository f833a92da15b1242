package im.vector.app.features.spaces.people

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * The members of a space.
 */
class SpacePeopleActivity : Hilt_VpnWarningActivity(20) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
