/*
 * Builds a space's menu sheet from the space id in its Mavericks args and SpaceMenuViewModel's
 * summary. onViewCreated wires each entry to start a screen for that space and close the sheet.
 * invalidate fills the header once the summary is known.
 */
package im.vector.app.features.spaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.BottomSheetSpaceSettingsBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.spaces.leave.SpaceLeaveAdvancedActivity
import im.vector.app.features.spaces.manage.SpaceManageActivity
import im.vector.app.features.spaces.people.SpacePeopleActivity
import im.vector.app.features.spaces.share.ShareSpaceBottomSheet
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The menu of a space: its avatar, name and topic, and the ways to explore its rooms, manage them,
 * see its settings and members, invite people by its link, and leave it.
 */
class SpaceSettingsMenuBottomSheet : Hilt_SpaceSettingsMenuBottomSheet<BottomSheetSpaceSettingsBinding>() {

    lateinit var avatarRenderer: AvatarRenderer

    private val viewModel: SpaceMenuViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetSpaceSettingsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once, because the id does not change for the sheet's life, so the listeners below
        // capture it.
        val spaceId = withState(viewModel) { it.spaceId }
        // The space's timeline and sub-spaces are not offered here.
        listOf(views.viewSpaceTimeline, views.addSpaces).forEach { it.isVisible = false }
        views.exploreRooms.setOnClickListener { open(SpaceExploreActivity.newIntent(requireContext(), spaceId)) }
        views.addRooms.setOnClickListener { open(SpaceManageActivity.newIntent(requireContext(), spaceId)) }
        views.spaceSettings.setOnClickListener { open(SpaceManageActivity.newIntentForSettings(requireContext(), spaceId)) }
        // Shown on the parent fragment manager because this sheet dismisses itself right after,
        // and its own child manager goes away with it.
        views.invitePeople.setOnClickListener {
            ShareSpaceBottomSheet.newInstance(spaceId).show(parentFragmentManager, "SHARE_SPACE")
            dismiss()
        }
        views.showMemberList.setOnClickListener { open(SpacePeopleActivity.newIntent(requireContext(), spaceId)) }
        views.leaveSpace.setOnClickListener { open(SpaceLeaveAdvancedActivity.newIntent(requireContext(), spaceId)) }
    }

    /**
     * Every activity entry ends here, so the sheet does not stay open behind the screen it
     * started.
     */
    private fun open(intent: android.content.Intent) {
        startActivity(intent)
        dismiss()
    }

    /**
     * Until the summary arrives, the header is left as inflated.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val summary = state.spaceSummary ?: return@withState
        views.spaceNameView.text = summary.displayName
        views.spaceDescription.text = summary.topic
        // A blank topic hides its view.
        views.spaceDescription.isVisible = summary.topic.isNotBlank()
        avatarRenderer.render(MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl), views.spaceAvatarImageView)
    }

    companion object {
        /**
         * The args go under Mavericks.KEY_ARG, where SpaceMenuState's args constructor receives
         * them.
         */
        fun newInstance(spaceId: String) = SpaceSettingsMenuBottomSheet().apply {
            arguments = bundleOf(Mavericks.KEY_ARG to SpaceBottomSheetSettingsArgs(spaceId))
        }
    }
}
