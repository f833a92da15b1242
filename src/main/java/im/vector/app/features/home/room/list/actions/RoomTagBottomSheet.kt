/*
 * Shows one room's tags as a tappable list and turns each tap into an add or remove action for the
 * tag view model. Mavericks calls invalidate on each state change, and each call rebuilds every
 * row from that state instead of editing rows in place. The room id reaches the view model through
 * the fragment arguments that newInstance sets.
 */
package im.vector.app.features.home.room.list.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import im.vector.app.features.home.room.list.showNameDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.BottomSheetGenericListWithTitleBinding
import im.voyage.app.R

/**
 * The tags of one room: its own tags (a tap takes one off), the other tags in use (a tap puts one
 * on), and a new tag of the user's naming.
 */
class RoomTagBottomSheet : Hilt_RoomTagBottomSheet<BottomSheetGenericListWithTitleBinding>() {

    private val viewModel: RoomTagViewModel by fragmentViewModel()

    private val adapter = TagAdapter()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            BottomSheetGenericListWithTitleBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bottomSheetTitle.setText(R.string.room_tags_title)
        views.bottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.bottomSheetRecyclerView.adapter = adapter
        // Only failure events are handled here; the throwable is turned into readable text by the
        // app's error formatter and shown briefly.
        viewModel.observeViewEvents { event ->
            if (event is RoomTagViewEvents.Failure) {
                Toast.makeText(requireContext(), DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(event.throwable), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Rows come in three runs: the room's own tags marked with a tick, then the other tags in use,
     * then one row for a new tag. A tap on a ticked row removes that tag by its full name and a
     * tap on a plain row adds it, while the titles show only the short name.
     */
    override fun invalidate() = withState(viewModel) { state ->
        adapter.rows = state.roomTags.map { Row("✓ ${it.shortName}") { viewModel.handle(RoomTagAction.RemoveTag(it.name)) } } +
                state.availableTags.map { Row(it.shortName) { viewModel.handle(RoomTagAction.AddTag(it.name)) } } +
                Row(getString(R.string.room_tags_new)) {
                    // A blank entry is dropped; otherwise the surrounding spaces go and the user
                    // prefix is added, so "  work " becomes the tag "u.work".
                    showNameDialog(requireContext(), R.string.room_tags_new, null) { name ->
                        if (name.isNotBlank()) viewModel.handle(RoomTagAction.AddTag(USER_TAG_PREFIX + name.trim()))
                    }
                }
        adapter.notifyDataSetChanged()
    }

    private class Row(val title: String, val onClick: () -> Unit)

    private class TagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Row> = emptyList()

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The padding is 16 dp in pixels, truncated, so at density 2.5 it is 40 px.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position].title
            // The tap looks up the row by the position bound here, so it runs the action of
            // whichever row list is current when it is tapped.
            holder.itemView.setOnClickListener { rows[position].onClick() }
        }
    }

    companion object {
        /** A tag the user names is a user tag ("u."). */
        private const val USER_TAG_PREFIX = "u."

        fun newInstance(roomId: String) = RoomTagBottomSheet().apply {
            arguments = Bundle().apply { putParcelable(Mavericks.KEY_ARG, RoomTagArgs(roomId)) }
        }
    }
}
