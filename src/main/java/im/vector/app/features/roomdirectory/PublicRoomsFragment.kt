/*
 * Shows the directory list and forwards user input to the activity-wide RoomDirectoryViewModel,
 * which holds the search state. Each state change reaches invalidate, which sets the toolbar
 * subtitle and hands the whole state to the controller. The controller calls back here for row
 * clicks and joins. The callback and the adapter are attached in onViewCreated and detached in
 * onDestroyView, so neither outlives the view.
 */
package im.vector.app.features.roomdirectory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.di.SingleDependencyHolder
import im.vector.app.databinding.FragmentPublicRoomsBinding
import im.vector.app.features.permalink.PermalinkHandler
import im.vector.app.features.roomdirectory.picker.RoomDirectoryPickerFragment
import im.vector.app.features.roomdirectory.createroom.CreateRoomActivity
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewActivity
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoom

/**
 * The public rooms of the directory: a search field, the rooms found (more load as the list nears
 * its end), joining one, and a button to create a room instead. The toolbar names the server whose
 * directory is listed; its menu opens the server picker.
 */
class PublicRoomsFragment : Hilt_PublicRoomsFragment<FragmentPublicRoomsBinding>(), PublicRoomsController.Callback {

    /**
     * Must be set before onViewCreated uses the controller. Reading an unset lateinit throws.
     */
    lateinit var publicRoomsController: PublicRoomsController
    lateinit var permalinkHandler: PermalinkHandler
    lateinit var permalinkFactory: SingleDependencyHolder

    /**
     * Scoped to the activity, so the search state survives this fragment being replaced by the
     * server picker and coming back.
     */
    private val viewModel: RoomDirectoryViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentPublicRoomsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.publicRoomsToolbar)
        val layoutManager = LinearLayoutManager(requireContext())
        views.publicRoomsList.layoutManager = layoutManager
        publicRoomsController.callback = this
        views.publicRoomsList.adapter = publicRoomsController.adapter
        views.publicRoomsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Asks for more once the last visible row is within three of the end; with 20
                // rows, that is when row 17 shows. This check runs on every scroll step, but the
                // view model ignores the request while a page is loading or when no more pages
                // exist.
                if (layoutManager.findLastVisibleItemPosition() >= publicRoomsController.adapter.itemCount - 3) {
                    viewModel.handle(`RoomDirectoryAction$LoadMore`.INSTANCE)
                }
            }
        })
        views.publicRoomsFilter.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting does nothing extra, because the search already runs on each change of
            // text.
            override fun onQueryTextSubmit(query: String) = true

            override fun onQueryTextChange(newText: String): Boolean {
                // Every keystroke starts a new search, and the view model cancels the request of
                // the previous one.
                viewModel.handle(`RoomDirectoryAction$FilterWith`(newText))
                return true
            }
        })
        // Tied to viewLifecycleOwner, so the menu item is removed along with this view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.room_directory_change_server)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Menu.FIRST is the id given to the single item added above. Any other item is
                // left unhandled here.
                if (menuItem.itemId != Menu.FIRST) return false
                // The picker replaces this fragment in the activity's container and goes on the
                // back stack, so Back returns to the list.
                parentFragmentManager.beginTransaction()
                        .replace(R.id.simpleFragmentContainer, RoomDirectoryPickerFragment())
                        .addToBackStack(null)
                        .commit()
                return true
            }
        }, viewLifecycleOwner)
        views.publicRoomsCreateNewRoom.setOnClickListener { startActivity(Intent(requireContext(), CreateRoomActivity::class.java)) }
    }

    override fun onDestroyView() {
        publicRoomsController.callback = null
        views.publicRoomsList.adapter = null
        super.onDestroyView()
    }

    /**
     * Called on each state change. setData hands the new state to the controller to rebuild the
     * rows.
     */
    override fun invalidate() = withState(viewModel) { state ->
        views.publicRoomsToolbar.subtitle = state.roomDirectoryData.displayName
        publicRoomsController.setData(state)
    }

    override fun onPublicRoomClicked(publicRoom: PublicRoom, joinState: JoinState) {
        // A click on a joined room does nothing. Otherwise the preview opens with the directory's
        // server as the only via server, or with none when the directory is the user's own server.
        if (joinState == JoinState.JOINED) return
        val homeServer = withState(viewModel) { it.roomDirectoryData.homeServer }
        startActivity(RoomPreviewActivity.newIntent(requireContext(), publicRoom.roomId, publicRoom.canonicalAlias, listOfNotNull(homeServer)))
    }

    override fun onPublicRoomJoin(publicRoom: PublicRoom) = viewModel.handle(`RoomDirectoryAction$JoinRoom`(publicRoom))
}
