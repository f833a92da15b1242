package im.vector.app.features.roomprofile

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.home.room.detail.RoomDetailPendingActionStore
import im.vector.app.features.vpn.Hilt_VpnWarningActivity
import javax.inject.Inject

/**
 * Holds the room profile and its settings screens.
 */
class RoomProfileActivity : Hilt_VpnWarningActivity(7) {

    @Inject lateinit var roomDetailPendingActionStore: RoomDetailPendingActionStore

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
