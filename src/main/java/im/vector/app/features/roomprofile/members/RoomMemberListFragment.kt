/*
 * The Hilt base assigns avatarRenderer and roomMemberListController during onAttach, before the
 * view exists. onViewCreated wires the controller into the recycler view and connects the search
 * field, which sends FilterMemberList on every text change. The view model stores the filter, and
 * invalidate passes the whole state back to the controller, which refilters the rows.
 * onDestroyView undoes the wiring. Tapping a row opens that member's profile in this room.
 */
package im.vector.app.features.roomprofile.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileArgs
import im.vector.app.features.roomprofile.RoomProfileArgs
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The members of a room (args: [RoomProfileArgs]) by role, with a field that filters them; a
 * member opens their profile in the room.
 */
class RoomMemberListFragment : Hilt_RoomMemberListFragment<FragmentRoomSettingGenericBinding>(), RoomMemberListController.Callback {

    /**
     * Both lateinit fields are assigned by the base class's inject; reading them before attach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var roomMemberListController: RoomMemberListController

    /**
     * Scoped to this fragment; its initial state comes from the RoomProfileArgs in the fragment
     * arguments.
     */
    private val viewModel: RoomMemberListViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomSettingGenericBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomSettingsToolbar).allowBack()
        // Set again on each view creation, because onDestroyView clears it.
        roomMemberListController.callback = this
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = roomMemberListController.adapter
        views.searchViewAppBarLayout.isVisible = true
        views.searchView.queryHint = getString(R.string.room_member_list_search)
        views.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting is only consumed, since the filter is already applied on every change.
            override fun onQueryTextSubmit(query: String): Boolean = true

            override fun onQueryTextChange(newText: String): Boolean {
                // Each change, including clearing the field to "", replaces the whole filter in
                // the state.
                viewModel.handle(RoomMemberListAction.FilterMemberList(newText))
                return true
            }
        })
    }

    override fun onDestroyView() {
        roomMemberListController.callback = null
        // Detaching the adapter lets the old recycler view go, since the controller and its
        // adapter live as long as the fragment.
        views.roomSettingsRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * The toolbar is updated only once the summary holds a value; the controller gets every state,
     * so filter changes also rebuild the list.
     */
    override fun invalidate() = withState(viewModel) { state ->
        state.roomSummary()?.let { summary ->
            views.roomSettingsToolbarTitleView.text = summary.displayName
            avatarRenderer.render(MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl), views.roomSettingsToolbarAvatarImageView)
        }
        roomMemberListController.setData(state)
    }

    /**
     * withState supplies the current roomId; requireContext throws if the fragment is no longer
     * attached.
     */
    override fun onRoomMemberClicked(roomMember: RoomMemberSummary) = withState(viewModel) { state ->
        startActivity(android.content.Intent(requireContext(), RoomMemberProfileActivity::class.java)
                .putExtra(Mavericks.KEY_ARG, RoomMemberProfileArgs(roomMember.userId, state.roomId)))
    }
}
