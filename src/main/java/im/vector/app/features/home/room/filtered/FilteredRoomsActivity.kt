/*
 * Puts a search view over the room list and sends each change of its text to the RoomListViewModel
 * as a filter. The toolbar's navigation arrow closes the screen.
 */
package im.vector.app.features.home.room.filtered

import android.os.Bundle
import androidx.appcompat.widget.SearchView
import com.airbnb.mvrx.viewModel
import im.vector.app.databinding.ActivityFilteredRoomsBinding
import im.vector.app.features.home.room.list.RoomListAction
import im.vector.app.features.home.room.list.RoomListViewModel

/**
 * Searches the user's rooms by name: what is typed in the search view filters the room list.
 */
class FilteredRoomsActivity : Hilt_FilteredRoomsActivity() {

    private val roomListViewModel: RoomListViewModel by viewModel()

    override fun getBinding() = ActivityFilteredRoomsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = getViews() as ActivityFilteredRoomsBinding
        views.filteredRoomsToolbar.setNavigationOnClickListener { finish() }
        views.filteredRoomsSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Each change of the text sends a new filter, deletions included, so the list
                // follows the text as it is typed and needs no submit.
                roomListViewModel.handle(RoomListAction.FilterWith(newText))
                return true
            }

            // The filter is already applied by the time the query is submitted, so returning true
            // only marks the submit as handled.
            override fun onQueryTextSubmit(query: String) = true
        })
        // The search view takes focus at once, so it is ready for typing.
        views.filteredRoomsSearchView.requestFocus()
    }
}
