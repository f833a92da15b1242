/*
 * Shows a room's addresses. The view model supplies the room summary. invalidate puts the room's
 * name and avatar in the toolbar and hands the whole state to the controller, which builds the
 * list.
 */
package im.vector.app.features.roomprofile.alias

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.roomprofile.RoomProfileArgs
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The addresses of a room (args: [RoomProfileArgs]).
 */
class RoomAliasFragment : Hilt_RoomAliasFragment<FragmentRoomSettingGenericBinding>() {

    /**
     * Both are set by inject during onAttach, before any view exists.
     */
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var controller: RoomAliasController

    private val viewModel: RoomAliasViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomSettingGenericBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomSettingsToolbar).allowBack()
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The recycler shows the controller's adapter, and rows change only through setData.
        views.roomSettingsRecyclerView.adapter = controller.adapter
    }

    override fun onDestroyView() {
        // The controller lives as long as the fragment, so its adapter is detached from the view
        // before that view is destroyed.
        views.roomSettingsRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Runs on each state change. The toolbar is filled only once a summary exists, but the
     * controller always gets the state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        state.roomSummary()?.let { summary ->
            views.roomSettingsToolbarTitleView.text = summary.displayName
            avatarRenderer.render(MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl), views.roomSettingsToolbarAvatarImageView)
        }
        controller.setData(state)
    }
}
