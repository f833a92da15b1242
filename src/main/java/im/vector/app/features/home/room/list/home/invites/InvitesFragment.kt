/*
 * Lists pending invites and passes each accept or reject to the invites view model. Rows come from
 * an Epoxy controller that gets the whole view state on each invalidate. One-off view events
 * report failures in a snackbar or open the joined room.
 */
package im.vector.app.features.home.room.list.home.invites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.home.room.list.RoomInvitationAcceptAction
import im.vector.app.features.home.room.list.RoomInvitationRejectAction
import im.vector.app.features.home.room.list.RoomSummaryItemFactory
import im.vector.app.features.notifications.NotificationDrawerManager
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * The user's pending invites, each with its accept and reject buttons; an accepted room opens.
 */
class InvitesFragment : Hilt_InvitesFragment<FragmentGenericRecyclerBinding>(), RoomSummaryItemFactory.Listener {

    lateinit var roomSummaryItemFactory: RoomSummaryItemFactory
    lateinit var notificationDrawerManager: NotificationDrawerManager

    private val viewModel: InvitesViewModel by fragmentViewModel()

    private val controller = object : TypedEpoxyController<InvitesViewState>() {
        override fun buildModels(data: InvitesViewState?) {
            // Invites being answered are left out, so a row vanishes as soon as its answer starts:
            // with invites A and B and A pending, only B shows. If the answer fails, A comes back
            // once it leaves the pending set, as long as the invite is still listed.
            data?.invites?.filter { it.roomId !in data.pendingRoomIds }?.forEach { add(roomSummaryItemFactory.create(it, this@InvitesFragment)) }
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = controller.adapter
        viewModel.observeViewEvents { event ->
            when (event) {
                is InvitesViewEvents.Failure -> showErrorInSnackbar(event.throwable)
                is InvitesViewEvents.OpenRoom -> (requireActivity() as VectorBaseActivity<*>).navigator.openRoom(requireActivity(), event.roomId)
            }
        }
    }

    /**
     * Detaches the controller's adapter while the view still exists.
     */
    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        views.waitingView.root.isVisible = state.pendingRoomIds.isNotEmpty()
        controller.setData(state)
    }

    /**
     * Invite rows here react only to their accept and reject buttons.
     */
    override fun onRoomClicked(room: RoomSummary) = Unit

    override fun onRoomLongClicked(room: RoomSummary) = Unit

    override fun onAcceptRoomInvitation(room: RoomSummary) {
        // The notification drawer is told first, then the view model starts the answer.
        notificationDrawerManager.updateEvents(RoomInvitationAcceptAction(room))
        viewModel.handle(InvitesAction.AcceptInvitation(room.roomId))
    }

    override fun onRejectRoomInvitation(room: RoomSummary) {
        notificationDrawerManager.updateEvents(RoomInvitationRejectAction(room))
        viewModel.handle(InvitesAction.RejectInvitation(room.roomId))
    }
}
