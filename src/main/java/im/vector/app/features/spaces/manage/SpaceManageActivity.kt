/*
 * Hosts the space management screens in one container and moves between them. On first creation it
 * shows the space's rooms, or the space's settings when EXTRA_SETTINGS is set. After that, the
 * shared view model's events put the add rooms screen on the back stack, pop back or finish, or
 * open room creation. The view models read the space id from this activity's intent, so the intent
 * must carry EXTRA_SPACE_ID.
 */
package im.vector.app.features.spaces.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.roomdirectory.createroom.CreateRoomActivity
import im.vector.app.features.vpn.Hilt_VpnWarningActivity
import im.voyage.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Manages the rooms of a space: its rooms first, the rooms to add to it on top when asked; or shows
 * the space's settings when started with [EXTRA_SETTINGS].
 */
class SpaceManageActivity : Hilt_VpnWarningActivity(19) {

    private val sharedViewModel: SpaceManageSharedViewModel by viewModel()

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the shown fragment itself, so adding one
        // again would stack a second.
        if (savedInstanceState == null) {
            val spaceId = intent.getStringExtra(SpaceManageSharedViewModel.EXTRA_SPACE_ID).orEmpty()
            val fragment = if (intent.getBooleanExtra(EXTRA_SETTINGS, false)) SpaceSettingsFragment.newInstance(spaceId) else SpaceManageRoomsFragment()
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, fragment).commit()
        }
        // Collected in the activity's lifecycle scope, so events stop once the activity is
        // destroyed.
        sharedViewModel.viewEvents.stream()
                .onEach { event ->
                    when (event) {
                        SpaceManagedSharedViewEvents.NavigateToAddRooms -> supportFragmentManager.beginTransaction()
                                .replace(R.id.simpleFragmentContainer, SpaceAddRoomFragment())
                                .addToBackStack(null)
                                .commit()
                        SpaceManagedSharedViewEvents.NavigateToManageRooms,
                        SpaceManagedSharedViewEvents.PopBack -> if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
                        SpaceManagedSharedViewEvents.NavigateToCreateRoom -> startActivity(Intent(this, CreateRoomActivity::class.java))
                    }
                }
                .launchIn(lifecycleScope)
    }

    companion object {
        const val EXTRA_SETTINGS = "EXTRA_SETTINGS"

        fun newIntent(context: Context, spaceId: String) =
                Intent(context, SpaceManageActivity::class.java).putExtra(SpaceManageSharedViewModel.EXTRA_SPACE_ID, spaceId)

        fun newIntentForSettings(context: Context, spaceId: String) = newIntent(context, spaceId).putExtra(EXTRA_SETTINGS, true)
    }
}
