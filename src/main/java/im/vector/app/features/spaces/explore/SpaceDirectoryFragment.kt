/*
 * Shows the space directory. The search field feeds the filter to SpaceDirectoryViewModel, the
 * controller renders its state, and taps go back to the view model as JoinOrOpen. The view model
 * is scoped to the activity and answers a tap on a joined room with a NavigateToRoom event that
 * opens the room. A load failure shows a dialog once.
 */
package im.vector.app.features.spaces.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.vector.app.features.navigation.Navigator
import im.voyage.app.R

/**
 * Explores a space: its rooms, filtered by what is typed in the search field; a room the user is
 * in opens, another is joined.
 */
class SpaceDirectoryFragment : Hilt_SpaceDirectoryFragment<FragmentRoomSettingGenericBinding>() {

    /**
     * Filled by the base class's injector on attach, before onViewCreated uses them.
     */
    lateinit var controller: SpaceDirectoryController
    lateinit var navigator: Navigator

    private val viewModel: SpaceDirectoryViewModel by activityViewModel()

    /** The failure last told, so that each is told once. */
    private var shownError: Throwable? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentRoomSettingGenericBinding.bind(inflater.inflate(R.layout.fragment_room_setting_generic, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomSettingsToolbar)
        views.searchViewAppBarLayout.isVisible = true
        views.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting does nothing more, since each keystroke has already filtered.
            override fun onQueryTextSubmit(query: String) = true

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.handle(SpaceDirectoryViewAction.FilterRooms(newText))
                return true
            }
        })
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = controller.adapter
        controller.listener = { roomId -> viewModel.handle(SpaceDirectoryViewAction.JoinOrOpen(roomId)) }
        viewModel.observeViewEvents { event ->
            when (event) {
                is SpaceDirectoryViewEvents.NavigateToRoom -> navigator.openRoom(requireActivity(), event.roomId)
            }
        }
    }

    /**
     * The controller outlives the view, so its listener and the RecyclerView's adapter are
     * detached to avoid holding onto the destroyed view.
     */
    override fun onDestroyView() {
        controller.listener = null
        views.roomSettingsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        views.roomSettingsToolbarTitleView.text = state.children()?.space?.name
        views.progressBar.isVisible = state.children is Loading
        controller.setData(state)
        val children = state.children
        // Compared by identity, so re-renders with the same failure show no new dialog; only a
        // Fail whose error is a different object shows one.
        if (children is Fail && children.error !== shownError) {
            shownError = children.error
            displayErrorDialog(children.error)
        }
    }
}
