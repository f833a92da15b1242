/*
 * Shows the room profile and the sub-screens it opens, one at a time, in a single fragment
 * container. onCreate reads RoomProfileArgs from the intent and shows RoomProfileFragment as the
 * base screen. It then collects the actions posted to the activity-scoped
 * RoomProfileSharedActionViewModel and swaps in the matching fragment, or sends image packs to the
 * navigator. showFragment hands the same args to every screen, so roomProfileArgs must be set
 * before it runs.
 */
package im.vector.app.features.roomprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.home.room.detail.RoomDetailPendingActionStore
import im.vector.app.features.roomprofile.acl.RoomAclFragment
import im.vector.app.features.roomprofile.alias.RoomAliasFragment
import im.vector.app.features.roomprofile.banned.RoomBannedMemberListFragment
import im.vector.app.features.roomprofile.members.RoomMemberListFragment
import im.vector.app.features.roomprofile.notifications.RoomNotificationSettingsFragment
import im.vector.app.features.roomprofile.permissions.RoomPermissionsFragment
import im.vector.app.features.roomprofile.personalization.RoomPersonalizationFragment
import im.vector.app.features.roomprofile.pinned.RoomPinnedMessagesFragment
import im.vector.app.features.roomprofile.settings.RoomSettingsFragment
import im.vector.app.features.roomprofile.uploads.RoomUploadsFragment
import im.vector.app.features.vpn.Hilt_VpnWarningActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Holds the room profile and its settings screens: the profile first, then each sub-screen that
 * a screen asks for through [RoomProfileSharedActionViewModel], over it; back returns to it.
 */
class RoomProfileActivity : Hilt_VpnWarningActivity(7) {

    @Inject lateinit var roomDetailPendingActionStore: RoomDetailPendingActionStore

    private lateinit var roomProfileArgs: RoomProfileArgs

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing or has another type, so the intent is expected
        // to come from newIntent.
        roomProfileArgs = intent.getSerializableExtra(Mavericks.KEY_ARG) as RoomProfileArgs
        // After recreation the fragment manager restores the shown screens and the back stack
        // itself, so the base screen is added only on first creation.
        if (savedInstanceState == null) {
            // The base screen stays off the back stack, so back from it finishes the activity
            // instead of leaving an empty container.
            showFragment(RoomProfileFragment::class.java, false)
        }
        // ViewModelProvider(this) scopes the view model to the activity, so fragments that fetch
        // it from the activity's provider post to this same instance. Collecting in lifecycleScope
        // ends when the activity is destroyed.
        ViewModelProvider(this)[RoomProfileSharedActionViewModel::class.java].actions.stream()
                .onEach { action ->
                    when (action) {
                        RoomProfileSharedAction.OpenRoomSettings -> showFragment(RoomSettingsFragment::class.java)
                        RoomProfileSharedAction.OpenRoomAliasesSettings -> showFragment(RoomAliasFragment::class.java)
                        RoomProfileSharedAction.OpenRoomPermissionsSettings -> showFragment(RoomPermissionsFragment::class.java)
                        RoomProfileSharedAction.OpenRoomUploads -> showFragment(RoomUploadsFragment::class.java)
                        RoomProfileSharedAction.OpenRoomMembers -> showFragment(RoomMemberListFragment::class.java)
                        RoomProfileSharedAction.OpenBannedRoomMembers -> showFragment(RoomBannedMemberListFragment::class.java)
                        RoomProfileSharedAction.OpenRoomNotificationSettings -> showFragment(RoomNotificationSettingsFragment::class.java)
                        RoomProfileSharedAction.OpenRoomPersonalization -> showFragment(RoomPersonalizationFragment::class.java)
                        RoomProfileSharedAction.OpenRoomPinnedMessages -> showFragment(RoomPinnedMessagesFragment::class.java)
                        RoomProfileSharedAction.OpenRoomAcl -> showFragment(RoomAclFragment::class.java)
                        RoomProfileSharedAction.OpenImagePacks -> navigator.openImagePacks(this, roomProfileArgs.roomId)
                    }
                }
                .launchIn(lifecycleScope)
    }

    /**
     * The fragment manager creates the new screen from its class, with the room args under
     * Mavericks.KEY_ARG for its Mavericks view models. Sub-screens go on the back stack, so back
     * returns to the previous screen.
     */
    private fun showFragment(fragmentClass: Class<out Fragment>, addToBackStack: Boolean = true) {
        val views = views as ActivitySimpleBinding
        supportFragmentManager.beginTransaction()
                .replace(views.simpleFragmentContainer.id, fragmentClass, Bundle().apply { putSerializable(Mavericks.KEY_ARG, roomProfileArgs) })
                .apply { if (addToBackStack) addToBackStack(null) }
                .commit()
    }

    companion object {
        /**
         * Builds the intent onCreate expects: the room id inside RoomProfileArgs under
         * Mavericks.KEY_ARG.
         */
        fun newIntent(context: Context, roomId: String): Intent =
                Intent(context, RoomProfileActivity::class.java).putExtra(Mavericks.KEY_ARG, RoomProfileArgs(roomId))
    }
}
