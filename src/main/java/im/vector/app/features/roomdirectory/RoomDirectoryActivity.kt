/*
 * Hosts the public room list in a single container. The fragment is added only on first creation,
 * because after a recreation the fragment manager restores it.
 */
package im.vector.app.features.roomdirectory

import android.os.Bundle
import im.voyage.app.R
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * The public room directory: lists, searches and joins public rooms.
 */
class RoomDirectoryActivity : Hilt_VpnWarningActivity(1) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, PublicRoomsFragment()).commit()
        }
    }
}
