/*
 * Draws the drawer's filter and space rows from SpaceListViewModel state in a plain RecyclerView
 * of text rows. invalidate rebuilds every row on each state change. A filter tap writes the tag to
 * the tag filter handler, while a space tap goes to the view model and may swap the home screen's
 * detail fragment. The drawer is closed through the activity's shared action view model. The last
 * selected space is kept in a field, both to mark its row and to notice when the selection falls
 * back to the home space.
 */
package im.vector.app.features.spaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import dagger.hilt.internal.GeneratedComponentManager
import im.vector.app.core.di.ActivityEntryPoint
import im.vector.app.core.platform.StateView
import im.vector.app.databinding.FragmentSpaceListBinding
import im.vector.app.features.home.HomeActivitySharedAction
import im.vector.app.features.home.HomeDetailFragment
import im.vector.app.features.home.HomeSharedActionViewModel
import im.vector.app.features.spaces.tags.TagFilterStateHandlerImpl
import im.voyage.app.R

/**
 * The filters of the room list, in the drawer: all rooms, the watched rooms (when the user watches
 * some), and each tag of the joined rooms with how many rooms carry it. Picking one filters the
 * room list and closes the drawer. Below them, the home space and the joined spaces: picking one
 * makes it the current space and opens the home screen again, narrowed to it.
 */
class SpaceListFragment : Hilt_SpaceListFragment<FragmentSpaceListBinding>() {

    lateinit var tagFilterStateHandler: TagFilterStateHandlerImpl

    private val viewModel: SpaceListViewModel by fragmentViewModel()

    private val adapter = FilterAdapter()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSpaceListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.spacesEmptyGroup.isVisible = false
        views.groupListView.layoutManager = LinearLayoutManager(requireContext())
        views.groupListView.adapter = adapter
        views.stateView.state = StateView.State.Content
    }

    /**
     * Rows come in this order: all rooms, watched rooms, tags, then a home row and the spaces; the
     * home row has no space id, so tapping it selects the home space.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val rows = mutableListOf(FilterRow(null, getString(R.string.room_filter_all_rooms)))
        if (state.watchedRoomsCount > 0) {
            rows += FilterRow(WatchedRoomsParams.WATCHING_TAG, "${getString(R.string.room_filter_watched_rooms)} (${state.watchedRoomsCount})")
        }
        state.tags.forEach { rows += FilterRow(it.name, "${it.translatedName} (${it.count})") }
        if (state.spaces.isNotEmpty()) {
            rows += FilterRow(null, getString(R.string.bottom_action_rooms), isSpace = true)
            state.spaces.forEach { rows += FilterRow(null, it.displayName, it.roomId, isSpace = true) }
        }
        // Home narrowed to a space goes back to all rooms once the space is no longer selected (the home row, or the space left).
        if (selectedSpaceId != null && state.selectedSpaceId == null) showHome()
        // Stored only after the comparison above, which needs the previous selection.
        selectedSpaceId = state.selectedSpaceId
        adapter.rows = rows
        adapter.notifyDataSetChanged()
    }

    private fun onFilterSelected(tag: String?) {
        tagFilterStateHandler.selectedTag = tag
        // The selected tag is not part of the view state, so no invalidate follows; the rows are
        // rebound here to move the highlight.
        adapter.notifyDataSetChanged()
        closeDrawer()
    }

    private fun closeDrawer() {
        // The cast fails unless the activity is a Hilt component holder; the view model comes from
        // the activity's store, so the home screen sees the posted action.
        val factory = ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as ActivityEntryPoint).viewModelFactory()
        ViewModelProvider(requireActivity(), factory)[HomeSharedActionViewModel::class.java].post(HomeActivitySharedAction.CloseDrawer)
    }

    private fun onSpaceSelected(spaceId: String?) {
        // Tapping the space already selected only closes the drawer. Tapping the home row (null)
        // while a space is selected skips showHome here, and invalidate calls it once the state's
        // selection turns null.
        if (spaceId == selectedSpaceId) return closeDrawer()
        viewModel.handle(SpaceListAction.SelectSpace(spaceId))
        if (spaceId != null) showHome()
        closeDrawer()
    }

    private fun showHome() {
        requireActivity().supportFragmentManager.beginTransaction().replace(R.id.homeDetailFragmentContainer, HomeDetailFragment()).commit()
    }

    /**
     * The space selection as of the last invalidate; null means the home space, which also marks
     * the home row.
     */
    private var selectedSpaceId: String? = null

    private class FilterRow(val tag: String?, val title: String, val spaceId: String? = null, val isSpace: Boolean = false)

    private inner class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<FilterRow> = emptyList()

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 16 dp in pixels: at density 2.0 this is 32.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            (holder.itemView as TextView).text = row.title
            // Space rows compare space ids and filter rows compare tags, so the all-rooms row (tag
            // null) is highlighted when no tag is chosen, and the home row when no space is.
            holder.itemView.isSelected = if (row.isSpace) row.spaceId == selectedSpaceId else row.tag == tagFilterStateHandler.selectedTag
            holder.itemView.setOnClickListener { if (row.isSpace) onSpaceSelected(row.spaceId) else onFilterSelected(row.tag) }
            val spaceId = row.spaceId
            // Only joined space rows open the space menu on long press; the others get null, so a
            // recycled view drops a listener left from an earlier row.
            holder.itemView.setOnLongClickListener(if (spaceId == null) null else View.OnLongClickListener {
                SpaceSettingsMenuBottomSheet.newInstance(spaceId).show(childFragmentManager, "SPACE_SETTINGS_MENU")
                true
            })
        }
    }
}
