package im.vector.app.features.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import dagger.hilt.internal.GeneratedComponentManager
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.ActivityEntryPoint
import im.vector.app.core.resources.ColorProvider
import im.vector.app.databinding.FragmentHomeDetailBinding
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.features.home.room.breadcrumbs.BreadcrumbsFragment
import im.vector.app.features.home.room.list.RoomListFragment
import im.vector.app.features.mentions.MentionsActivity
import im.vector.app.features.popup.PopupAlertManager
import im.vector.app.features.redaction.MassRedactionManager
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R

/**
 * The home screen under the drawer: a toolbar naming the selected space (its avatar opens the
 * drawer, with the unread count of the rooms beside it; its menu opens the mentions inbox) above the
 * breadcrumbs and the room list.
 */
class HomeDetailFragment : Hilt_HomeDetailFragment<FragmentHomeDetailBinding>() {

    lateinit var avatarRenderer: AvatarRenderer
    lateinit var colorProvider: ColorProvider
    lateinit var alertManager: PopupAlertManager
    lateinit var vectorPreferences: VectorPreferences
    lateinit var spaceStateHandler: SpaceStateHandler
    lateinit var massRedactionManager: MassRedactionManager

    private val viewModel: HomeDetailViewModel by fragmentViewModel()

    private val sharedActionViewModel: HomeSharedActionViewModel by lazy {
        val factory = ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as ActivityEntryPoint).viewModelFactory()
        ViewModelProvider(requireActivity(), factory)[HomeSharedActionViewModel::class.java]
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentHomeDetailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val space = spaceStateHandler.getCurrentSpace()
        views.groupToolbarTitleView.text = space?.displayName ?: getString(R.string.bottom_action_rooms)
        views.groupToolbarSpaceTitleView.isVisible = false
        views.groupToolbarAvatarImageView.setOnClickListener { sharedActionViewModel.post(HomeActivitySharedAction.OpenDrawer) }
        views.groupToolbar.inflateMenu(R.menu.menu_home)
        views.groupToolbar.setOnMenuItemClickListener {
            startActivity(Intent(requireContext(), MentionsActivity::class.java))
            true
        }
        views.bottomNavigationView.isVisible = false
        // The rooms opened last, above the list: a tap opens the room again.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? BreadcrumbsFragment)?.onRoomSelected = { roomId -> (requireActivity() as VectorBaseActivity<*>).navigator.openRoom(requireActivity(), roomId) }
        }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.breadcrumbsContainer, BreadcrumbsFragment())
                    .replace(R.id.roomListContainer, RoomListFragment())
                    .commit()
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        val count = state.notificationCountPeople.totalCount + state.notificationCountRooms.totalCount
        views.drawerUnreadCounterBadgeView.isVisible = count > 0
        views.drawerUnreadCounterBadgeView.text = count.toString()
    }
}
