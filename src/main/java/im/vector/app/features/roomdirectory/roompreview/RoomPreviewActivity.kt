package im.vector.app.features.roomdirectory.roompreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import im.vector.app.databinding.ActivitySimpleBinding
import im.voyage.app.R
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * Shows a room the user is not in, from outside, and joins or knocks on it.
 */
class RoomPreviewActivity : Hilt_VpnWarningActivity(4) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, RoomPreviewNoPreviewFragment()).commit()
        }
    }

    companion object {
        /** Opens [roomId] (or [roomAlias]) from outside, reaching it through [homeServers]. */
        fun newIntent(context: Context, roomId: String, roomAlias: String?, homeServers: List<String>) =
                Intent(context, RoomPreviewActivity::class.java)
                        .putExtra(RoomPreviewViewModel.EXTRA_ROOM_ID, roomId)
                        .putExtra(RoomPreviewViewModel.EXTRA_ROOM_ALIAS, roomAlias)
                        .putStringArrayListExtra(RoomPreviewViewModel.EXTRA_HOME_SERVERS, ArrayList(homeServers))
    }
}
