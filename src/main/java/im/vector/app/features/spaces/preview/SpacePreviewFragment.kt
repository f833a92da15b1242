/*
 * Renders a preview of a space from SpacePreviewViewModel's state and lets the user join it. The
 * view model peeks at the space on creation and joins on AcceptInvite. invalidate redraws the
 * name, avatar, topic, room count, progress and join button from that state, and finishes the
 * activity once joining succeeds.
 */
package im.vector.app.features.spaces.preview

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
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.platform.ButtonStateView
import im.vector.app.databinding.FragmentRoomPreviewNoPreviewBinding
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * A space the user is not in, as far as peeking tells: its avatar, name, topic and how many rooms
 * it lists, with a button to join it. Once joined, the screen closes.
 */
class SpacePreviewFragment : Hilt_SpacePreviewFragment<FragmentRoomPreviewNoPreviewBinding>() {

    /**
     * Reading it before anything sets it throws, as for any lateinit property.
     */
    lateinit var avatarRenderer: AvatarRenderer

    private val viewModel: SpacePreviewViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomPreviewNoPreviewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomPreviewNoPreviewToolbar)
        // A space is joined, not knocked on.
        listOf(views.roomPreviewNoPreviewRequestToJoin, views.roomPreviewNoPreviewKnockMessage, views.roomPreviewNoPreviewCancelKnock,
                views.roomPreviewNoPreviewRichTopic).forEach { it.isVisible = false }
        views.roomPreviewNoPreviewJoin.callback = object : ButtonStateView.Callback {
            // The view model ignores AcceptInvite while a join runs or after one succeeded, so
            // taps during loading send nothing.
            override fun onButtonClicked() = viewModel.handle(SpacePreviewViewAction.AcceptInvite)
            // Retrying after a failed join sends the same action; a Fail join state lets it
            // through.
            override fun onRetryClicked() = onButtonClicked()
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (state.joinState is Success) {
            activity?.finish()
            return@withState
        }
        // Holds the peek result, or null while there is none; the name then falls back to the id
        // or alias the screen was opened with.
        val peek = state.spaceInfo()
        val name = peek?.space?.name ?: state.idOrAlias
        val matrixItem = MatrixItem.RoomItem(peek?.space?.roomId ?: state.idOrAlias, name, peek?.space?.avatarUrl)
        avatarRenderer.render(matrixItem, views.roomPreviewNoPreviewAvatar)
        avatarRenderer.render(matrixItem, views.roomPreviewNoPreviewToolbarAvatar)
        views.roomPreviewNoPreviewName.text = name
        views.roomPreviewNoPreviewToolbarTitle.text = name
        views.roomPreviewNoPreviewTopic.text = peek?.space?.topic
        views.roomPreviewNoPreviewTopic.isVisible = !peek?.space?.topic.isNullOrBlank()
        views.roomPreviewPeekingProgress.isVisible = state.spaceInfo is Loading
        views.roomPreviewNoPreviewLabel.text = when {
            // For a space listing 3 children, this passes 3 both as the quantity and as the format
            // argument.
            peek != null -> resources.getQuantityString(R.plurals.space_preview_rooms, peek.children.size, peek.children.size)
            // Peeking finished without a summary, or failed.
            state.spaceInfo is Success || state.spaceInfo is Fail -> getString(R.string.room_preview_not_found)
            else -> null
        }
        views.roomPreviewNoPreviewJoin.render(
                when (state.joinState) {
                    is Loading -> ButtonStateView.State.Loading
                    is Fail -> ButtonStateView.State.Error
                    else -> ButtonStateView.State.Button
                }
        )
        // Only a failed join has an error; it is formatted and shown, and the error text is hidden
        // otherwise.
        val failure = (state.joinState as? Fail)?.error
        views.roomPreviewNoPreviewError.text = failure?.let { DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(it) }
        views.roomPreviewNoPreviewError.isVisible = failure != null
    }
}
