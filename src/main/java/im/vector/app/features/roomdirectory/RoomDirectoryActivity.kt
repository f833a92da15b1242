package im.vector.app.features.roomdirectory

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * The public room directory: lists, searches and joins public rooms.
 */
class RoomDirectoryActivity : Hilt_VpnWarningActivity(1) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
