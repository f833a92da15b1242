/*
 * Draws the leave-space screen from the activity-scoped view model's state and forwards taps to
 * it. invalidate sets the prompt, the select-mode buttons and the room list, and reacts to the
 * leave outcome: a dialog while loading, closing the activity on success, and an error shown once
 * per failure.
 */
package im.vector.app.features.spaces.leave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentSpaceLeaveAdvancedBinding
import im.voyage.app.R

/**
 * Leaves a space: all of its joined rooms, none, or the ones picked in the list are left with it;
 * the screen closes once the space is left.
 */
class SpaceLeaveAdvancedFragment : Hilt_SpaceLeaveAdvancedFragment<FragmentSpaceLeaveAdvancedBinding>() {

    /**
     * Must be set before onViewCreated reads it; reading it unset throws.
     */
    lateinit var controller: SpaceLeaveAdvancedController

    /**
     * Scoped to the activity, whose intent supplies the space id to the view model's initial
     * state.
     */
    private val viewModel: SpaceLeaveAdvancedViewModel by activityViewModel()

    /** The failure last told, so that each is told once. */
    private var shownError: Throwable? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSpaceLeaveAdvancedBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.toolbar)
        views.roomList.layoutManager = LinearLayoutManager(requireContext())
        views.roomList.adapter = controller.adapter
        // Checking the semi button first keeps invalidate in pick mode: with two rooms, tapping
        // both makes the count equal the total, yet the all button is not checked.
        controller.listener = { roomId ->
            views.spaceLeaveSelectSemi.isChecked = true
            viewModel.handle(SpaceLeaveAdvanceViewAction.ToggleSelection(roomId))
        }
        views.spaceLeaveSelectAll.setOnClickListener { viewModel.handle(SpaceLeaveAdvanceViewAction.SelectAll) }
        views.spaceLeaveSelectNone.setOnClickListener { viewModel.handle(SpaceLeaveAdvanceViewAction.SelectNone) }
        views.spaceLeaveButton.setOnClickListener { viewModel.handle(SpaceLeaveAdvanceViewAction.DoLeave) }
        views.spaceLeaveCancel.setOnClickListener { activity?.finish() }
    }

    /**
     * The listener reads views, which stop being valid once the view is destroyed, so it is
     * cleared first.
     */
    override fun onDestroyView() {
        controller.listener = null
        views.roomList.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        val name = state.spaceSummary?.displayName.orEmpty()
        views.spaceLeavePromptTitle.text = getString(R.string.space_leave_prompt_title, name)
        views.spaceLeavePromptDescription.text = getString(if (state.allChildren.isEmpty()) R.string.space_leave_prompt_no_rooms else R.string.space_leave_prompt_pick_rooms)
        views.spaceLeaveSelectGroup.isVisible = state.allChildren.isNotEmpty()
        // The first matching branch wins, so no children and no picks gives none; three children
        // with one picked gives semi.
        when (state.selectedRooms.size) {
            0 -> if (!views.spaceLeaveSelectSemi.isChecked) views.spaceLeaveSelectNone.isChecked = true
            state.allChildren.size -> if (!views.spaceLeaveSelectSemi.isChecked) views.spaceLeaveSelectAll.isChecked = true
            else -> views.spaceLeaveSelectSemi.isChecked = true
        }
        controller.setData(state)
        val leave = state.leaveState
        // Disabled while leaving, alongside the view model's own Loading check.
        views.spaceLeaveButton.isEnabled = leave !is Loading
        if (leave is Loading) showLoadingDialog() else dismissLoadingDialog()
        if (leave is Success) activity?.finish()
        // Compared by identity, so later redraws skip an error already shown while a new failure
        // still shows.
        if (leave is Fail && leave.error !== shownError) {
            shownError = leave.error
            displayErrorDialog(leave.error)
        }
    }
}
