package im.vector.app.features.home.room.detail.timeline.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.BottomSheetGenericListBinding

/**
 * The sheet a long press on a timeline event opens: the event, its quick reactions and what the
 * user may do with it. The picked action goes to the timeline through [MessageSharedActionViewModel].
 */
class MessageActionsBottomSheet : Hilt_MessageActionsBottomSheet<BottomSheetGenericListBinding>(), MessageActionsEpoxyController.Listener {

    lateinit var messageActionsEpoxyController: MessageActionsEpoxyController

    private val viewModel: MessageActionsViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetGenericListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.bottomSheetRecyclerView.adapter = messageActionsEpoxyController.adapter
        messageActionsEpoxyController.listener = this
    }

    override fun onDestroyView() {
        views.bottomSheetRecyclerView.adapter = null
        messageActionsEpoxyController.listener = null
        super.onDestroyView()
    }

    override fun didSelectMenuAction(eventAction: EventSharedAction) {
        ViewModelProvider(requireActivity())[MessageSharedActionViewModel::class.java].actions.post(eventAction)
        dismiss()
    }

    override fun invalidate() = withState(viewModel) { state ->
        messageActionsEpoxyController.setData(state)
    }

    companion object {
        fun newInstance(roomId: String, eventId: String) = MessageActionsBottomSheet().apply {
            arguments = bundleOf(Mavericks.KEY_ARG to TimelineEventFragmentArgs(eventId, roomId))
        }
    }
}
