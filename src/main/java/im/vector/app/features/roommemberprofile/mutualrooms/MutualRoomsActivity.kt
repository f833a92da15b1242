/*
 * Activity for the rooms shared with a user, built on the base activity with a simple layout.
 */
package im.vector.app.features.roommemberprofile.mutualrooms

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * The rooms shared with a user.
 */
class MutualRoomsActivity : Hilt_VpnWarningActivity(6) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
