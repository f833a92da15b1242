/*
 * Shows the edit history of a message in a list sheet under a title. The view model loads the
 * versions, and invalidate hands each state to the epoxy controller, which draws them.
 */
package im.vector.app.features.home.room.detail.timeline.edithistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.BottomSheetGenericListWithTitleBinding
import im.vector.app.features.home.room.detail.timeline.action.TimelineEventFragmentArgs
import im.vector.app.features.media.AttachmentProviderFactory
import im.vector.app.features.navigation.Navigator
import im.voyage.app.R

/**
 * The versions of an edited message, the original first.
 */
class ViewEditHistoryBottomSheet : Hilt_ViewEditHistoryBottomSheet<BottomSheetGenericListWithTitleBinding>() {

    private val viewModel: ViewEditHistoryViewModel by fragmentViewModel()

    /**
     * Must be set before onViewCreated, which reads its adapter.
     */
    lateinit var epoxyController: ViewEditHistoryEpoxyController
    lateinit var attachmentProviderFactory: AttachmentProviderFactory
    lateinit var navigator: Navigator

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            BottomSheetGenericListWithTitleBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bottomSheetTitle.setText(R.string.message_edits)
        views.bottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.bottomSheetRecyclerView.adapter = epoxyController.adapter
    }

    override fun onDestroyView() {
        // Detaching the adapter keeps the controller, which lives as long as the fragment, from
        // holding the destroyed RecyclerView.
        views.bottomSheetRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { epoxyController.setData(it) }

    companion object {
        fun newInstance(roomId: String, eventId: String) = ViewEditHistoryBottomSheet().apply {
            // Stored under Mavericks.KEY_ARG, so ViewEditHistoryViewState's secondary constructor
            // receives it; the args take the event id first, then the room id.
            arguments = Bundle().apply { putSerializable(Mavericks.KEY_ARG, TimelineEventFragmentArgs(eventId, roomId)) }
        }
    }
}
