/*
 * Hosts the pinned-messages list. It binds the controller's adapter to the recycler and routes the
 * controller's callbacks back to itself. On each state change it paints the room name and avatar
 * into the toolbar and feeds the whole state to the controller. A row tap opens the room at that
 * event. Unpin asks for confirmation before calling the view model, whose failures come back as
 * view events shown in an error dialog. onViewCreated wires the callback and adapter, and
 * onDestroyView unhooks both.
 */
package im.vector.app.features.roomprofile.pinned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.databinding.FragmentRoomPinnedMessagesBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.roomprofile.RoomProfileArgs
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The room's pinned messages (args: [RoomProfileArgs]); a tap on one opens the room at it, and a user
 * who may change them can unpin one.
 */
class RoomPinnedMessagesFragment : Hilt_RoomPinnedMessagesFragment<FragmentRoomPinnedMessagesBinding>(), RoomPinnedMessagesController.Callback {

    lateinit var controller: RoomPinnedMessagesController
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var session: Session

    private val viewModel: RoomPinnedMessagesViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomPinnedMessagesBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.pinnedMessagesToolbar).allowBack()
        // Must be set before rows can be clicked, or their listeners reach no one.
        controller.callback = this
        views.pinnedMessagesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.pinnedMessagesRecyclerView.adapter = controller.adapter
        viewModel.observeViewEvents { event ->
            if (event is `RoomPinnedMessagesViewEvents$Failure`) displayErrorDialog(event.throwable)
        }
    }

    override fun onDestroyView() {
        // The controller is a field of the fragment and lives longer than its view. Clearing the
        // adapter and callback here stops it from holding the destroyed recycler and the fragment.
        views.pinnedMessagesRecyclerView.adapter = null
        controller.callback = null
        super.onDestroyView()
    }

    /**
     * The toolbar is filled only once a room summary is loaded. The list is rebuilt from the full
     * state on every call.
     */
    override fun invalidate() = withState(viewModel) { state ->
        state.roomSummary()?.let { summary ->
            views.pinnedMessagesToolbarRoomName.text = summary.displayName
            avatarRenderer.render(MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl), views.pinnedMessagesToolbarAvatar)
        }
        controller.setData(state)
    }

    /**
     * The callback carries only the event id, so the room id is read from the current state.
     */
    override fun onPinnedMessageClicked(eventId: String) = withState(viewModel) { state ->
        (requireActivity() as VectorBaseActivity<*>).navigator.openRoom(requireActivity(), state.roomId, eventId = eventId)
    }

    /**
     * Unpinning is confirmed in a dialog first. Cancel dismisses the dialog and changes nothing.
     */
    override fun onUnpinClicked(eventId: String) {
        MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.room_pinned_messages_unpin_prompt)
                .setPositiveButton(R.string.room_pinned_messages_unpin) { _, _ -> viewModel.unpin(eventId) }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }
}
