/*
 * Lists the rooms the user has knocked on, one text row each, and opens a room's preview when its
 * row is tapped. The activity-scoped view model keeps knockedRooms current from the session; every
 * state change runs invalidate, which hands the whole list to the adapter and redraws every row.
 */
package im.vector.app.features.roomdirectory.pendingrequests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewActivity
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * The rooms the user asked to join and is waiting for; a tap shows the room, where the request
 * can be taken back.
 */
class PendingJoinRequestsFragment : Hilt_PendingJoinRequestsFragment<FragmentGenericRecyclerBinding>() {

    /**
     * Scoped to the activity, so the live list keeps running across view rebuilds.
     */
    private val viewModel: PendingJoinRequestsViewModel by activityViewModel()

    private val adapter = RoomsAdapter()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The waiting view from the shared layout is hidden at once, as the list comes straight
        // from a live query.
        views.waitingView.root.isVisible = false
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = adapter
    }

    /**
     * Replaces the whole list on each change, so every row is rebound.
     */
    override fun invalidate() = withState(viewModel) { state ->
        adapter.rooms = state.knockedRooms
        adapter.notifyDataSetChanged()
    }

    private inner class RoomsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rooms: List<RoomSummary> = emptyList()

        override fun getItemCount() = rooms.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Sixteen density-independent pixels turned into pixels: at density 2.0 this is 32,
            // and toInt drops any fraction.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val room = rooms[position]
            (holder.itemView as TextView).text = room.displayName.ifEmpty { room.canonicalAlias ?: room.roomId }
            holder.itemView.setOnClickListener {
                // Opens the preview with the room's id and alias and an empty list as the last
                // argument.
                startActivity(RoomPreviewActivity.newIntent(requireContext(), room.roomId, room.canonicalAlias, emptyList()))
            }
        }
    }
}
