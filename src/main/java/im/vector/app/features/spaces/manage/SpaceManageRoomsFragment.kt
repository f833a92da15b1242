/*
 * Shows a space's children for managing and passes the user's choices to the view models. The
 * toolbar menu opens the add rooms screen through the shared view model and holds three actions on
 * the picks, which are visible only while some room is picked. Typing in the search view updates
 * the filter, and tapping a row toggles its pick. invalidate redraws the title, progress, menu and
 * list from state and shows each new failure once.
 */
package im.vector.app.features.spaces.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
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
import im.voyage.app.R

/**
 * The rooms of a space, filtered by what is typed: the picked ones are taken out of the space or
 * marked as suggested or not from the toolbar, which also leads to adding rooms.
 */
class SpaceManageRoomsFragment : Hilt_SpaceManageRoomsFragment<FragmentRoomSettingGenericBinding>() {

    /**
     * Must be set before onViewCreated, which hands its adapter to the list.
     */
    lateinit var epoxyController: SpaceManageRoomsController

    /**
     * Scoped to the activity, so the picks, filter and loaded children outlive this fragment while
     * the add rooms screen replaces it.
     */
    private val viewModel: SpaceManageRoomsViewModel by activityViewModel()
    private val sharedViewModel: SpaceManageSharedViewModel by activityViewModel()

    /** The failure last told, so that each is told once. */
    private var shownError: Throwable? = null

    private val selectionActions = mutableListOf<MenuItem>()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentRoomSettingGenericBinding.bind(inflater.inflate(R.layout.fragment_room_setting_generic, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar keeps its own menu: it is not made the activity's action bar, whose menu would replace it.
        val menu = views.roomSettingsToolbar.menu
        menu.add(R.string.space_add_existing_rooms).setOnMenuItemClickListener {
            sharedViewModel.handle(SpaceManagedSharedAction.AddExistingRooms)
            true
        }
        // onViewCreated runs again when the view is rebuilt from the back stack, with a fresh
        // toolbar menu, so items of the old menu are dropped.
        selectionActions.clear()
        selectionActions += menu.add(R.string.action_remove).setOnMenuItemClickListener {
            viewModel.handle(SpaceManageRoomViewAction.BulkRemove)
            true
        }
        selectionActions += menu.add(R.string.space_mark_as_suggested).setOnMenuItemClickListener {
            viewModel.handle(SpaceManageRoomViewAction.MarkAllAsSuggested(true))
            true
        }
        selectionActions += menu.add(R.string.space_mark_as_not_suggested).setOnMenuItemClickListener {
            viewModel.handle(SpaceManageRoomViewAction.MarkAllAsSuggested(false))
            true
        }
        views.searchViewAppBarLayout.isVisible = true
        views.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled; the filter is already applied on each
            // change.
            override fun onQueryTextSubmit(query: String) = true

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.handle(SpaceManageRoomViewAction.UpdateFilter(newText))
                return true
            }
        })
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = epoxyController.adapter
        epoxyController.listener = { roomId -> viewModel.handle(SpaceManageRoomViewAction.ToggleSelection(roomId)) }
    }

    override fun onResume() {
        super.onResume()
        // Rooms added meanwhile show up.
        viewModel.handle(SpaceManageRoomViewAction.RefreshFromServer)
    }

    override fun onDestroyView() {
        // The controller outlives the view, so the callback into the view model and the list's
        // adapter are released here.
        epoxyController.listener = null
        views.roomSettingsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        views.roomSettingsToolbarTitleView.text = state.childrenInfo()?.space?.name
        views.progressBar.isVisible = state.childrenInfo is Loading || state.actionState is Loading
        selectionActions.forEach { it.isVisible = state.selectedRooms.isNotEmpty() }
        epoxyController.setData(state)
        val failure = (state.actionState as? Fail)?.error ?: (state.childrenInfo as? Fail)?.error
        // Compared by identity: a state that still holds the same failure after other changes does
        // not show it again, while a new failure object does. An action failure takes precedence
        // over a load failure.
        if (failure != null && failure !== shownError) {
            shownError = failure
            displayErrorDialog(failure)
        }
    }
}
