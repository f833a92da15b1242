package im.vector.app.features.spaces.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentSpaceAddRoomsBinding
import im.voyage.app.R

/**
 * Adds joined rooms to a space: the rooms not in it yet, filtered by what is typed; the picked
 * ones are added with the toolbar's save action, after which the space's rooms show again.
 */
class SpaceAddRoomFragment : Hilt_SpaceAddRoomFragment<FragmentSpaceAddRoomsBinding>() {

    lateinit var addRoomListController: AddRoomListController

    private val viewModel: SpaceAddRoomsViewModel by activityViewModel()
    private val sharedViewModel: SpaceManageSharedViewModel by activityViewModel()

    /** The outcome last handled, so that each is handled once. */
    private var handledSave: Any? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSpaceAddRoomsBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar keeps its own menu: it is not made the activity's action bar, whose menu would replace it.
        views.addRoomToSpaceToolbar.menu.add(R.string.action_save)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener {
                    viewModel.handle(SpaceAddRoomActions.Save)
                    true
                }
        views.publicRoomsFilter.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) = true

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.handle(SpaceAddRoomActions.UpdateFilter(newText))
                return true
            }
        })
        views.createNewRoom.setOnClickListener { sharedViewModel.handle(SpaceManagedSharedAction.CreateRoom) }
        views.roomList.layoutManager = LinearLayoutManager(requireContext())
        views.roomList.adapter = addRoomListController.adapter
        addRoomListController.listener = { roomId -> viewModel.handle(SpaceAddRoomActions.ToggleSelection(roomId)) }
    }

    override fun onDestroyView() {
        addRoomListController.listener = null
        views.roomList.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        views.addRoomToSpaceToolbar.title = state.spaceName
        addRoomListController.setData(state)
        val saving = state.isSaving
        if (saving is Loading) showLoadingDialog() else dismissLoadingDialog()
        if ((saving is Success || saving is Fail) && saving !== handledSave) {
            handledSave = saving
            if (saving is Fail) displayErrorDialog(saving.error) else sharedViewModel.handle(SpaceManagedSharedAction.ManageRooms)
        }
    }
}
