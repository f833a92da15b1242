package im.vector.app.features.matrixto

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.ButtonStateView
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.FragmentMatrixToRoomSpaceCardBinding
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileArgs
import im.voyage.app.R
import java.io.Serializable
import org.gallarel.android.sdk.api.session.permalinks.PermalinkData

/**
 * The card of what a matrix.to link names: a room (its name, address, topic and members, with a
 * button to join it, or to open it once joined) or a user (with a button to open the profile).
 */
class MatrixToBottomSheet : Hilt_MatrixToBottomSheet<FragmentMatrixToRoomSpaceCardBinding>() {

    data class Args(val matrixToLink: String, val origin: OriginOfMatrixTo) : Serializable

    private val viewModel: MatrixToBottomSheetViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentMatrixToRoomSpaceCardBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.matrixToCardMainButton.callback = object : ButtonStateView.Callback {
            override fun onButtonClicked() = viewModel.handle(MatrixToAction.MainButton)
            override fun onRetryClicked() = onButtonClicked()
        }
        viewModel.observeViewEvents { event ->
            when (event) {
                is MatrixToViewEvents.OpenRoom -> (requireActivity() as VectorBaseActivity<*>).navigator.openRoom(requireActivity(), event.roomId, eventId = event.eventId)
                is MatrixToViewEvents.OpenUser -> startActivity(Intent(requireContext(), RoomMemberProfileActivity::class.java)
                        .putExtra(Mavericks.KEY_ARG, RoomMemberProfileArgs(event.userId)))
            }
            dismiss()
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        val matrixItem = state.matrixItem()
        val link = state.linkType
        views.matrixToCardButtonLoading.isVisible = state.matrixItem is Loading
        views.matrixToCardNameText.text = matrixItem?.getBestName()
        views.matrixToCardAliasText.text = if (link is PermalinkData.RoomLink && link.isRoomAlias) link.roomIdOrAlias else matrixItem?.id
        views.matrixToCardDescText.text = (state.matrixItem as? Fail)?.let { DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(it.error) } ?: state.topic
        views.spaceChildMemberCountText.text = state.memberCount?.toString()
        views.spaceChildMemberCountText.isVisible = state.memberCount != null
        views.matrixToCardMainButton.isVisible = matrixItem != null
        views.matrixToCardMainButton.button.setText(if (link is PermalinkData.RoomLink && !state.isJoined) R.string.action_join else R.string.action_open)
        views.matrixToCardMainButton.render(
                when (state.joinState) {
                    is Loading -> ButtonStateView.State.Loading
                    is Fail -> ButtonStateView.State.Error
                    else -> ButtonStateView.State.Button
                }
        )
    }

    companion object {
        fun withLink(matrixToLink: String, origin: OriginOfMatrixTo) = MatrixToBottomSheet().apply {
            arguments = bundleOf(Mavericks.KEY_ARG to Args(matrixToLink, origin))
        }
    }
}
