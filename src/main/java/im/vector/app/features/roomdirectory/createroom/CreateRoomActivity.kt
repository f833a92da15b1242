package im.vector.app.features.roomdirectory.createroom

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * Creates a room.
 */
class CreateRoomActivity : Hilt_VpnWarningActivity(2) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
