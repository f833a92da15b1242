package im.vector.app.features.roomdirectory.roompreview

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * Shows a room the user is not in, from outside, and joins or knocks on it.
 */
class RoomPreviewActivity : Hilt_VpnWarningActivity(4) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
