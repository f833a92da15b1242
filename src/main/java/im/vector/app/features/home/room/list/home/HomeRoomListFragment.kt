/*
 * Shows the room list on the home screen and routes taps to other screens. Mavericks calls
 * invalidate on each state change of the home room list view model; invalidate hands the rooms to
 * the rooms controller, switches the state view between empty and content, and shows the invites
 * button only while invites are pending. The list is the header controller's rows followed by the
 * rooms controller's rows. The fragment is the rooms controller's listener, so taps and long
 * presses on room rows come back to its four callbacks.
 */
package im.vector.app.features.home.room.list.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.dialogs.PhotoOrVideoDialog
import im.vector.app.core.platform.StateView
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.databinding.FragmentRoomListBinding
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.home.room.list.RoomSummaryItemFactory
import im.vector.app.features.home.room.list.actions.RoomSectionBottomSheet
import im.vector.app.features.home.room.list.home.header.HomeRoomsHeadersController
import im.vector.app.features.home.room.list.home.invites.InvitesActivity
import im.vector.app.features.pgp.PgpDecryptor
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.translation.MessageTranslationStore
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * The home room list in its newer layout: the rooms of the selected space in one list, by name
 * or by activity as the user chose, a button to the invites when there are some, and the new-chat
 * sheet behind the floating button.
 */
class HomeRoomListFragment : Hilt_HomeRoomListFragment<FragmentRoomListBinding>(), RoomSummaryItemFactory.Listener {

    lateinit var userPreferencesProvider: PhotoOrVideoDialog
    lateinit var headersController: HomeRoomsHeadersController
    lateinit var roomsController: HomeFilteredRoomsController
    lateinit var pgpDecryptor: PgpDecryptor
    lateinit var messageTranslationStore: MessageTranslationStore
    lateinit var pgpKeyStore: PgpKeyStore
    lateinit var matrixItemColorProvider: MatrixItemColorProvider

    private val roomListViewModel: HomeRoomListViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomListBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.roomListView.layoutManager = LinearLayoutManager(requireContext())
        // Must be set before data arrives, since the rooms controller builds no rows while its
        // listener is null.
        roomsController.listener = this
        views.roomListView.adapter = ConcatAdapter(headersController.adapter, roomsController.adapter)
        views.createChatRoomButton.setOnClickListener { NewChatBottomSheet().show(childFragmentManager, "NewChatBottomSheet") }
        views.createGroupRoomButton.setOnClickListener { startActivity(Intent(requireContext(), InvitesActivity::class.java)) }
    }

    /**
     * Drops the listener and the adapter before the view goes, so the controller and the list no
     * longer point at this fragment's callbacks.
     */
    override fun onDestroyView() {
        roomsController.listener = null
        views.roomListView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(roomListViewModel) { state ->
        roomsController.setData(state.rooms)
        // With no rooms, the state view shows the empty title in place of the list.
        views.stateView.state = if (state.rooms.isEmpty()) StateView.State.Empty(title = getString(R.string.home_no_rooms)) else StateView.State.Content
        // The second button leads to the invites while there are some.
        views.createGroupRoomButton.visibility = if (state.invitesCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * The host must be a VectorBaseActivity, or the cast throws.
     */
    override fun onRoomClicked(room: RoomSummary) =
            (requireActivity() as VectorBaseActivity<*>).navigator.openRoom(requireActivity(), room.roomId)

    /**
     * Opens the room section sheet for the pressed room.
     */
    override fun onRoomLongClicked(room: RoomSummary) = RoomSectionBottomSheet.newInstance(room.roomId).show(childFragmentManager, "RoomSectionBottomSheet")

    /**
     * Both invite answers from this list lead to the invites screen, where the answer is given;
     * the room passed in is not used.
     */
    override fun onAcceptRoomInvitation(room: RoomSummary) = startActivity(Intent(requireContext(), InvitesActivity::class.java))

    override fun onRejectRoomInvitation(room: RoomSummary) = startActivity(Intent(requireContext(), InvitesActivity::class.java))
}
