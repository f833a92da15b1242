/*
 * Renders the view model's sharers as plain text rows. Each invalidate reads the state, formats
 * one row per sharer from a string resource with the name, latitude and longitude, and installs a
 * new layout manager and adapter on the list. An empty state yields an empty list.
 */
package im.vector.app.features.location.live.map

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.databinding.FragmentLiveLocationMapViewBinding
import im.voyage.app.R

/** The last known positions of the live locations shared in a room, a row for each sharer (the app has no map renderer). */
class LiveLocationMapViewFragment : VectorBaseFragment<FragmentLiveLocationMapViewBinding>() {

    /**
     * Scoped to this fragment. Its initial state comes from the fragment arguments, which carry
     * the room id.
     */
    private val viewModel: LiveLocationMapViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLiveLocationMapViewBinding.inflate(inflater, container, false)

    /**
     * Runs on every state change. Because a new adapter replaces the old one, every row is rebuilt
     * each time.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val rows = state.userLocations.map { (name, location) ->
            getString(R.string.location_live_user_position, name, location.latitude.toString(), location.longitude.toString())
        }
        views.liveLocationBottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.liveLocationBottomSheetRecyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The adapter captures the rows of this invalidate, so the count and the bound text
            // always come from the same list.
            override fun getItemCount() = rows.size
            // Each row is a bare TextView. Its text is set only in onBindViewHolder.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = rows[position]
            }
        }
    }
}
