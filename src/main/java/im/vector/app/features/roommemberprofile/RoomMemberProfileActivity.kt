package im.vector.app.features.roommemberprofile

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * The profile of a room member.
 */
class RoomMemberProfileActivity : Hilt_VpnWarningActivity(5) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
