/*
 * Shows a one-button sheet over the timeline that joins the room which replaced the current one. A
 * tap or a retry puts the button into its loading state and sends the join action to the parent
 * fragment's TimelineViewModel, which does the work. The sheet learns the outcome only from that
 * view model's events: OpenRoom closes it, and Failure puts the button into its error state and
 * puts a readable message in the description. Because the view model is shared, events raised for
 * other timeline actions reach the sheet too.
 */
package im.vector.app.features.home.room.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.parentFragmentViewModel
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.ButtonStateView
import im.vector.app.databinding.BottomSheetTombstoneJoinBinding
import im.voyage.app.R

/**
 * Offers to join the room that replaced the upgraded room of the timeline it is shown over. The
 * timeline joins it and opens it; the sheet shows the progress, and a failure with a retry.
 */
class JoinReplacementRoomBottomSheet : Hilt_JoinReplacementRoomBottomSheet<BottomSheetTombstoneJoinBinding>() {

    lateinit var errorFormatter: DefaultErrorFormatter

    /**
     * This is the parent fragment's instance, not a new one, so the action reaches the timeline
     * that opened the sheet.
     */
    private val timelineViewModel: TimelineViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetTombstoneJoinBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.descriptionText.setText(R.string.room_tombstone_text)
        views.roomUpgradeButton.button.setText(R.string.room_tombstone_join)
        // Retry runs the same path as the first tap.
        views.roomUpgradeButton.callback = object : ButtonStateView.Callback {
            override fun onButtonClicked() = join()

            override fun onRetryClicked() = join()
        }
        timelineViewModel.observeViewEvents { event ->
            when (event) {
                is RoomDetailViewEvents.OpenRoom -> dismiss()
                is RoomDetailViewEvents.Failure -> {
                    views.roomUpgradeButton.render(ButtonStateView.State.Error)
                    // The error message takes the place of the tombstone text in the description.
                    views.descriptionText.text = errorFormatter.toHumanReadable(event.throwable)
                }
                else -> Unit
            }
        }
    }

    private fun join() {
        views.roomUpgradeButton.render(ButtonStateView.State.Loading)
        timelineViewModel.handle(RoomDetailAction.JoinAndOpenReplacementRoom)
    }
}
