/*
 * Shows the room form in a single fragment container and holds no state of its own.
 */
package im.vector.app.features.roomdirectory.createroom

import android.os.Bundle
import im.voyage.app.R
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * Creates a room.
 */
class CreateRoomActivity : Hilt_VpnWarningActivity(2) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the form it
        // already has, and adding another would put a second form on top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, CreateRoomFragment()).commit()
        }
    }
}
