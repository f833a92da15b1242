/*
 * Shows the members banned from a room. The view model provides the room summary and the banned
 * list. invalidate fills the toolbar and passes the state to the controller. The controller calls
 * back here when a member is tapped, which opens that member's profile for this room.
 */
package im.vector.app.features.roomprofile.banned

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileArgs
import im.vector.app.features.roomprofile.RoomProfileArgs
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The members banned from a room (args: [RoomProfileArgs]); a member opens their profile in the room.
 */
class RoomBannedMemberListFragment : Hilt_RoomBannedMemberListFragment<FragmentRoomSettingGenericBinding>(), RoomBannedMemberListController.Callback {

    /**
     * Both are set by inject on attach, so they are ready in onViewCreated.
     */
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var roomMemberListController: RoomBannedMemberListController

    private val viewModel: RoomBannedMemberListViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomSettingGenericBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomSettingsToolbar).allowBack()
        // Registered before the adapter is attached, so a click on any row reaches this fragment.
        roomMemberListController.callback = this
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = roomMemberListController.adapter
    }

    override fun onDestroyView() {
        // Cleared because the controller outlives the view; after this, taps on rows no longer
        // reach this fragment.
        roomMemberListController.callback = null
        views.roomSettingsRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Runs on each state change. The toolbar is filled only once the summary exists, but the
     * controller always gets the state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        state.roomSummary()?.let { summary ->
            views.roomSettingsToolbarTitleView.text = summary.displayName
            avatarRenderer.render(MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl), views.roomSettingsToolbarAvatarImageView)
        }
        roomMemberListController.setData(state)
    }

    /**
     * The room id comes from state. The args go under Mavericks.KEY_ARG, where the profile
     * screen's view models read them.
     */
    override fun onBannedMemberClicked(roomMember: RoomMemberSummary) = withState(viewModel) { state ->
        startActivity(Intent(requireContext(), RoomMemberProfileActivity::class.java)
                .putExtra(Mavericks.KEY_ARG, RoomMemberProfileArgs(roomMember.userId, state.roomId)))
    }
}
