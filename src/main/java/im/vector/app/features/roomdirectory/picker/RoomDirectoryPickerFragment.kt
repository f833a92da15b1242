/*
 * Lists the servers from the picker's own view model and, on a tap, tells the activity's room
 * directory view model which server to browse, then pops itself off the back stack. Two view
 * models meet here: the fragment-scoped one supplies the list, and the activity-scoped one
 * receives the choice. Each state change hands the list to the adapter, whose setter redraws it.
 */
package im.vector.app.features.roomdirectory.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.vector.app.features.roomdirectory.RoomDirectoryData
import im.vector.app.features.roomdirectory.RoomDirectoryViewModel
import im.vector.app.features.roomdirectory.`RoomDirectoryAction$SetRoomDirectoryData`
import im.voyage.app.R

/**
 * The servers whose room directories can be listed, the user's own first; picking one lists its
 * public rooms and goes back to them.
 */
class RoomDirectoryPickerFragment : Hilt_RoomDirectoryPickerFragment<FragmentRoomSettingGenericBinding>() {

    /**
     * Scoped to this fragment; it supplies only the server list.
     */
    private val viewModel: RoomDirectoryPickerViewModel by fragmentViewModel()
    /**
     * Scoped to the activity, so the chosen directory is there for the screen this picker returns
     * to.
     */
    private val roomDirectoryViewModel: RoomDirectoryViewModel by activityViewModel()

    /**
     * Kept by the fragment across view rebuilds, which is why onDestroyView detaches it.
     */
    private val adapter = DirectoriesAdapter()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomSettingGenericBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // allowBack lets the toolbar leave the picker without choosing.
        setupToolbar(views.roomSettingsToolbar).allowBack()
        views.roomSettingsToolbarTitleView.setText(R.string.room_directory_pick_server)
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // Detached before the view goes, so the adapter, which outlives the view, keeps no hold on
        // the old list through its observer.
        views.roomSettingsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        adapter.directories = state.directories
    }

    /**
     * Row 0 sends homeServer as null; any other row sends its server, e.g. a tap on "example.org"
     * in row 2 sends homeServer "example.org". displayName is the server name either way.
     */
    private fun onDirectoryPicked(position: Int, server: String) {
        // The first is the user's own server, whose directory is asked for without naming it.
        roomDirectoryViewModel.handle(`RoomDirectoryAction$SetRoomDirectoryData`(RoomDirectoryData(homeServer = server.takeIf { position > 0 }, displayName = server)))
        // Leaves the picker once the choice has been handed over.
        parentFragmentManager.popBackStack()
    }

    /** One row a server. */
    private inner class DirectoriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var directories: List<String> = emptyList()
            set(value) {
                field = value
                // Every new list redraws all rows; old and new lists are not compared.
                notifyDataSetChanged()
            }

        override fun getItemCount() = directories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Sixteen density-independent pixels in pixels, e.g. 32 at density 2.0.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            val text = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val server = directories[position]
            (holder.itemView as TextView).text = server
            // The position is read when the row is tapped, while the server is the one bound to
            // the row.
            holder.itemView.setOnClickListener { onDirectoryPicked(holder.bindingAdapterPosition, server) }
        }
    }
}
