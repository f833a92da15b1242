package im.vector.app.features.roomdirectory.pendingrequests

import android.os.Bundle
import im.voyage.app.R
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * The rooms the user has asked to join and not yet been let into.
 */
class PendingJoinRequestsActivity : Hilt_VpnWarningActivity(3) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, PendingJoinRequestsFragment()).commit()
        }
    }
}
