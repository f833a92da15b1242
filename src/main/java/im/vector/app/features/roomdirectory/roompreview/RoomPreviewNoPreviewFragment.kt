/*
 * Draws the room preview from the view model it shares with its activity, and turns the three
 * buttons into join, knock and cancel-knock actions. invalidate runs on each state change and
 * redraws the whole screen from that state. Once the state says the room is joined, it closes the
 * activity instead of drawing. The knock message is read only when the request button is tapped.
 */
package im.vector.app.features.roomdirectory.roompreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.ButtonStateView
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.FragmentRoomPreviewNoPreviewBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.tools.RoomTopicRenderer
import im.vector.app.features.roomdirectory.JoinState
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * A room the user is not in, as far as peeking tells: its avatar, name and topic, with a button to
 * join it, or to ask to join (knock, with a message) and to take that back. Once joined, the
 * screen closes.
 */
class RoomPreviewNoPreviewFragment : Hilt_RoomPreviewNoPreviewFragment<FragmentRoomPreviewNoPreviewBinding>() {

    lateinit var avatarRenderer: AvatarRenderer
    lateinit var activeSessionHolder: ActiveSessionHolder
    lateinit var vectorPreferences: VectorPreferences
    lateinit var roomTopicRenderer: RoomTopicRenderer

    /**
     * The view model is scoped to the activity, so it and the peek it starts at creation outlive
     * this fragment's views.
     */
    private val roomPreviewViewModel: RoomPreviewViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomPreviewNoPreviewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomPreviewNoPreviewToolbar)
        views.roomPreviewNoPreviewJoin.callback = object : ButtonStateView.Callback {
            override fun onButtonClicked() = roomPreviewViewModel.handle(`RoomPreviewAction$Join`.INSTANCE)
            // Retry sends the same join again, and the view model drops it while a join is running
            // or already done.
            override fun onRetryClicked() = onButtonClicked()
        }
        views.roomPreviewNoPreviewRequestToJoin.callback = object : ButtonStateView.Callback {
            override fun onButtonClicked() = roomPreviewViewModel.handle(
                    `RoomPreviewAction$Knock`(views.roomPreviewNoPreviewKnockMessage.text?.toString()?.takeIf { it.isNotBlank() }))
            override fun onRetryClicked() = onButtonClicked()
        }
        views.roomPreviewNoPreviewCancelKnock.setOnClickListener { roomPreviewViewModel.handle(`RoomPreviewAction$CancelKnock`.INSTANCE) }
    }

    override fun invalidate() = withState(roomPreviewViewModel) { state ->
        if (state.roomJoinState == JoinState.JOINED) {
            activity?.finish()
            return@withState
        }
        // The name falls back from the peeked name to the alias, then to the id, which is empty
        // when the extras held none.
        val name = state.roomName ?: state.roomAlias ?: state.roomId
        // An empty id is replaced by the shown name as the item's id.
        val matrixItem = MatrixItem.RoomItem(state.roomId.ifEmpty { name }, name, state.avatarUrl)
        avatarRenderer.render(matrixItem, views.roomPreviewNoPreviewAvatar)
        avatarRenderer.render(matrixItem, views.roomPreviewNoPreviewToolbarAvatar)
        views.roomPreviewNoPreviewName.text = name
        views.roomPreviewNoPreviewToolbarTitle.text = name
        views.roomPreviewNoPreviewTopic.text = state.roomTopic
        views.roomPreviewNoPreviewTopic.isVisible = !state.roomTopic.isNullOrBlank()
        views.roomPreviewNoPreviewRichTopic.isVisible = false
        views.roomPreviewPeekingProgress.isVisible = state.peekingState is Loading
        // A found room shows no label. A missing alias or a failed peek says not found, and a room
        // closed to peeking says there is no preview.
        views.roomPreviewNoPreviewLabel.text = when ((state.peekingState as? Success)?.invoke()) {
            PeekingState.NOT_FOUND -> getString(R.string.room_preview_not_found)
            PeekingState.NO_ACCESS -> getString(R.string.room_preview_no_preview)
            else -> if (state.peekingState is Fail) getString(R.string.room_preview_not_found) else null
        }
        // The join button shows a spinner while joining, a retry state after a failed join, and
        // the plain button otherwise.
        views.roomPreviewNoPreviewJoin.render(
                when (state.roomJoinState) {
                    JoinState.JOINING -> ButtonStateView.State.Loading
                    JoinState.JOINING_ERROR -> ButtonStateView.State.Error
                    else -> ButtonStateView.State.Button
                }
        )
        // The knock controls swap: before knocking the message field and the request button show,
        // and after it only the cancel button does.
        views.roomPreviewNoPreviewRequestToJoin.isVisible = !state.knocked
        views.roomPreviewNoPreviewKnockMessage.isVisible = !state.knocked
        views.roomPreviewNoPreviewCancelKnock.isVisible = state.knocked
        // Errors from join, knock and cancel all land in lastError. Starting a join, or a
        // successful knock or cancel, clears it.
        views.roomPreviewNoPreviewError.text = state.lastError?.let { DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(it) }
        views.roomPreviewNoPreviewError.isVisible = state.lastError != null
    }
}
