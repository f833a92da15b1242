/*
 * The view model reads the event's reactions into a DisplayReactionsViewState. Each time that
 * state changes, invalidate passes it to epoxyController, whose adapter the sheet's list shows.
 */
package im.vector.app.features.home.room.detail.timeline.reactions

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
import im.voyage.app.R

/**
 * Who reacted to an event with what, and when.
 */
class ViewReactionsBottomSheet : Hilt_ViewReactionsBottomSheet<BottomSheetGenericListWithTitleBinding>() {

    private val viewModel: ViewReactionsViewModel by fragmentViewModel()

    /**
     * Must be set before onViewCreated, which reads its adapter.
     */
    lateinit var epoxyController: ViewReactionsEpoxyController

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            BottomSheetGenericListWithTitleBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bottomSheetTitle.setText(R.string.reactions)
        views.bottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.bottomSheetRecyclerView.adapter = epoxyController.adapter
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view goes; the controller lives as long as the fragment
        // and would otherwise keep the old list attached.
        views.bottomSheetRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { epoxyController.setData(it) }

    companion object {
        fun newInstance(roomId: String, eventId: String) = ViewReactionsBottomSheet().apply {
            // The arguments take eventId first, though newInstance takes roomId first;
            // DisplayReactionsViewState's constructor reads both back from this bundle entry.
            arguments = Bundle().apply { putSerializable(Mavericks.KEY_ARG, TimelineEventFragmentArgs(eventId, roomId)) }
        }
    }
}
