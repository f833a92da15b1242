/*
 * Hosts the member profile fragment in a simple container. It passes the intent's Mavericks
 * argument on as the fragment's own argument, so the fragment's view model can read it.
 */
package im.vector.app.features.roommemberprofile

import android.os.Bundle
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * The profile of a room member: shows [RoomMemberProfileFragment] on the [RoomMemberProfileArgs]
 * that its starters put in [Mavericks.KEY_ARG].
 */
class RoomMemberProfileActivity : Hilt_VpnWarningActivity(5) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a first start, so a recreated screen keeps its restored fragment
        // rather than getting a new one.
        if (savedInstanceState == null) {
            val views = views as ActivitySimpleBinding
            supportFragmentManager.beginTransaction()
                    .replace(views.simpleFragmentContainer.id, RoomMemberProfileFragment::class.java,
                            Bundle().apply { putSerializable(Mavericks.KEY_ARG, intent.getSerializableExtra(Mavericks.KEY_ARG)) })
                    .commit()
        }
    }
}
