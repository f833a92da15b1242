/*
 * Hosts the leave-space fragment in a simple container; newIntent stores the space id under the
 * view model's extra key, which the view model's initial state reads from this activity's intent.
 */
package im.vector.app.features.spaces.leave

import android.content.Context
import android.content.Intent
import android.os.Bundle
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity
import im.voyage.app.R

/**
 * Leaves a space, choosing which of its rooms to leave with it.
 */
class SpaceLeaveAdvancedActivity : Hilt_VpnWarningActivity(18) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, SpaceLeaveAdvancedFragment()).commit()
        }
    }

    companion object {
        fun newIntent(context: Context, spaceId: String) =
                Intent(context, SpaceLeaveAdvancedActivity::class.java).putExtra(SpaceLeaveAdvancedViewModel.EXTRA_SPACE_ID, spaceId)
    }
}
