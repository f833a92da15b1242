/*
 * Shows a space's settings using the room settings view model and controller. newInstance puts a
 * RoomProfileArgs under Mavericks' argument key, and the fragment-scoped view model builds its
 * state from it. Each state change redraws the list and, once the summary is known, the toolbar's
 * name and avatar.
 */
package im.vector.app.features.spaces.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.roomprofile.RoomProfileArgs
import im.vector.app.features.roomprofile.settings.RoomSettingsController
import im.vector.app.features.roomprofile.settings.RoomSettingsViewModel
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The settings of a space (args: [RoomProfileArgs] with the space's id): its name, topic and who
 * may find and join it, under a toolbar with its avatar and name.
 */
class SpaceSettingsFragment : Hilt_SpaceSettingsFragment<FragmentRoomSettingGenericBinding>() {

    /**
     * Both must be set before onViewCreated, where the controller's adapter is handed to the list.
     */
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var controller: RoomSettingsController

    private val viewModel: RoomSettingsViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomSettingGenericBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomSettingsToolbar).allowBack()
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = controller.adapter
    }

    override fun onDestroyView() {
        // The controller outlives the view, so the list releases its adapter.
        views.roomSettingsRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Until the summary has loaded, the toolbar keeps its old title and avatar, while the list
     * still gets the state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        state.roomSummary()?.let { summary ->
            views.roomSettingsToolbarTitleView.text = summary.displayName
            avatarRenderer.render(MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl), views.roomSettingsToolbarAvatarImageView)
        }
        controller.setData(state)
    }

    companion object {
        fun newInstance(spaceId: String) = SpaceSettingsFragment().apply {
            arguments = bundleOf(Mavericks.KEY_ARG to RoomProfileArgs(spaceId))
        }
    }
}
