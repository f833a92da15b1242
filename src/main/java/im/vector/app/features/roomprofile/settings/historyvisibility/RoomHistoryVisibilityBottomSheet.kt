/*
 * Shows a bottom sheet with one row for every history visibility and a check mark before the
 * room's current one. The current value travels in the fragment arguments under Mavericks.KEY_ARG
 * into a fragment-scoped view model whose state marks it. A tap posts the picked value through the
 * activity-scoped shared action view model, where other screens of the same activity can receive
 * it, and then dismisses the sheet.
 */
package im.vector.app.features.roomprofile.settings.historyvisibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.SimpleEpoxyController
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseBottomSheetDialogFragment
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.databinding.BottomSheetGenericListWithTitleBinding
import im.vector.app.features.roommemberprofile.RoomMemberProfileActionItem
import im.vector.app.features.roomprofile.settings.RoomSettingsController
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility

/**
 * Who may read the room's history: one row a choice, the current one marked; a tap posts the
 * choice to [RoomHistoryVisibilitySharedActionViewModel] and closes the sheet.
 */
class RoomHistoryVisibilityBottomSheet : VectorBaseBottomSheetDialogFragment<BottomSheetGenericListWithTitleBinding>() {

    /**
     * Scoped to this fragment, so each sheet instance gets its own state.
     */
    private val viewModel: RoomHistoryVisibilityViewModel by fragmentViewModel()

    private val controller = SimpleEpoxyController()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetGenericListWithTitleBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bottomSheetTitle.setText(R.string.room_settings_history_visibility)
        views.bottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.bottomSheetRecyclerView.adapter = controller.adapter
    }

    override fun invalidate() = withState(viewModel) { state ->
        val actions = ViewModelProvider(requireActivity())[RoomHistoryVisibilitySharedActionViewModel::class.java].actions
        // Rows follow the enum's declared order, a null current value marks no row, and setModels
        // replaces the whole list on each invalidate.
        controller.setModels(RoomHistoryVisibility.entries.map { visibility ->
            RoomMemberProfileActionItem().apply {
                // Using the enum name as the id keeps each row's identity stable across rebuilds.
                id(visibility.name)
                val text = getString(RoomSettingsController.historyVisibilityText(visibility))
                title = if (visibility == state.currentRoomHistoryVisibility) "✓ $text" else text
                // The value is posted before dismissing, so the choice is sent even though the
                // sheet then closes.
                listener = { actions.post(visibility); dismiss() }
            }
        })
    }

    companion object {
        /**
         * Stores current, which may be null, as the argument Mavericks reads the initial state
         * from.
         */
        fun newInstance(current: RoomHistoryVisibility?) = RoomHistoryVisibilityBottomSheet().apply {
            arguments = Bundle().apply { putSerializable(Mavericks.KEY_ARG, current) }
        }
    }
}

/** The sheet's state, from the visibility that it is opened with. */
class RoomHistoryVisibilityViewModel(initialState: RoomHistoryVisibilityState) : VectorViewModel<RoomHistoryVisibilityState, Nothing, Nothing>(initialState)
