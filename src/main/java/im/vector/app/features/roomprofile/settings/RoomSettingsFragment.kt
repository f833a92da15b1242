package im.vector.app.features.roomprofile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.roomprofile.RoomProfileArgs
import im.vector.app.features.roomprofile.settings.historyvisibility.RoomHistoryVisibilityBottomSheet
import im.vector.app.features.roomprofile.settings.historyvisibility.RoomHistoryVisibilitySharedActionViewModel
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The settings of a room (args: [RoomProfileArgs]), under a toolbar with the room's avatar and name.
 */
class RoomSettingsFragment : Hilt_RoomSettingsFragment<FragmentRoomSettingGenericBinding>(), RoomSettingsController.Callback {

    lateinit var avatarRenderer: AvatarRenderer
    lateinit var controller: RoomSettingsController

    private val viewModel: RoomSettingsViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomSettingGenericBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomSettingsToolbar).allowBack()
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = controller.adapter
        controller.callback = this
        ViewModelProvider(requireActivity())[RoomHistoryVisibilitySharedActionViewModel::class.java].actions.stream()
                .onEach { viewModel.handle(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.observeViewEvents { Toast.makeText(requireContext(), DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(it), Toast.LENGTH_SHORT).show() }
    }

    override fun onJoinRuleClicked() = withState(viewModel) { startActivity(RoomJoinRuleActivity.newIntent(requireContext(), it.roomId)) }

    override fun onHistoryVisibilityClicked() = withState(viewModel) {
        RoomHistoryVisibilityBottomSheet.newInstance(it.historyVisibility).show(childFragmentManager, "ROOM_HISTORY_VISIBILITY")
    }

    override fun onDestroyView() {
        views.roomSettingsRecyclerView.adapter = null
        controller.callback = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        state.roomSummary()?.let { summary ->
            views.roomSettingsToolbarTitleView.text = summary.displayName
            avatarRenderer.render(MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl), views.roomSettingsToolbarAvatarImageView)
        }
        controller.setData(state)
    }
}
