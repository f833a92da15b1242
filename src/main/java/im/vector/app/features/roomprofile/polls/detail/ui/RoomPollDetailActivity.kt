package im.vector.app.features.roomprofile.polls.detail.ui

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * One poll of a room's poll history.
 */
class RoomPollDetailActivity : Hilt_VpnWarningActivity(8) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
