/*
 * Hosts the space members list and turns the list's member picks into profile screens. The
 * fragment posts a user id to navigateToMember of SpacePeopleSharedActionViewModel; this activity
 * collects that stream and starts RoomMemberProfileActivity with that id and the space id from its
 * own intent, which newIntent sets.
 */
package im.vector.app.features.spaces.people

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileArgs
import im.vector.app.features.vpn.Hilt_VpnWarningActivity
import im.voyage.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The members of a space; a member picked on the list opens their profile, seen from the space.
 */
class SpacePeopleActivity : Hilt_VpnWarningActivity(20) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so a new one is
        // added only on a first start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, SpacePeopleFragment()).commit()
        }
        val spaceId = intent.getStringExtra(SpacePeopleViewModel.EXTRA_SPACE_ID)
        // Collected in lifecycleScope, so collection stops when the activity is destroyed; spaceId
        // is null when the intent lacks the extra.
        ViewModelProvider(this).get(SpacePeopleSharedActionViewModel::class.java).navigateToMember.stream()
                .onEach { userId ->
                    startActivity(Intent(this, RoomMemberProfileActivity::class.java).putExtra(Mavericks.KEY_ARG, RoomMemberProfileArgs(userId, spaceId)))
                }
                .launchIn(lifecycleScope)
    }

    companion object {
        fun newIntent(context: Context, spaceId: String) =
                Intent(context, SpacePeopleActivity::class.java).putExtra(SpacePeopleViewModel.EXTRA_SPACE_ID, spaceId)
    }
}
