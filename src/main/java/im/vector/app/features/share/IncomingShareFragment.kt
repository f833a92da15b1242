/*
 * Keeps the rooms and picks in view model state and the search text here. Invalidate, also run by
 * the search on each keystroke, filters the rooms and hands them with the picked ids to the
 * adapter. Taps send SelectRoom, Send turns the activity's intent into a text or media action, and
 * view events finish the activity.
 */
package im.vector.app.features.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.databinding.FragmentIncomingShareBinding
import im.vector.app.features.home.room.detail.composer.attachmentOf
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * What another app shares, and the joined rooms to send it to, the ones opened last first: a tap on
 * a room picks it or leaves it, the search narrows the rooms by name, and Send sends the shared
 * text, or else the shared files, to every picked room; then the screen closes.
 */
class IncomingShareFragment : VectorBaseFragment<FragmentIncomingShareBinding>() {

    private val viewModel: IncomingShareViewModel by fragmentViewModel()
    private val adapter = RoomAdapter()
    /**
     * Search text, empty by default; an empty string is contained in every name, so all rooms
     * show.
     */
    private var filter = ""

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentIncomingShareBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.incomingShareRoomList.layoutManager = LinearLayoutManager(requireContext())
        views.incomingShareRoomList.adapter = adapter
        views.incomingShareSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // A cleared search can report null, which becomes empty so every room shows again.
                filter = newText.orEmpty()
                invalidate()
                return true
            }
        })
        views.incomingShareToolbar.menu.add(R.string.dev_tools_send).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        views.incomingShareToolbar.setOnMenuItemClickListener { share(); true }
        // Every view event closes the screen, whatever it carries.
        viewModel.observeViewEvents { requireActivity().finish() }
    }

    private fun share() {
        val intent = requireActivity().intent
        // ACTION_SEND_MULTIPLE carries a list of URIs under EXTRA_STREAM; any other action holds
        // at most one, and none gives an empty list.
        val uris = if (intent.action == Intent.ACTION_SEND_MULTIPLE) IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java).orEmpty()
        else listOfNotNull(IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java))
        val text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()
        // Text is sent only when no file came: with both, the files go and the text is dropped;
        // with neither, an empty ShareMedia is sent.
        viewModel.handle(if (uris.isEmpty() && text != null) IncomingShareAction.ShareText(text)
        else IncomingShareAction.ShareMedia(uris.map { attachmentOf(requireContext(), it) }))
    }

    override fun invalidate() = withState(viewModel) { state ->
        adapter.rooms = state.roomSummaries.filter { it.displayName.contains(filter, ignoreCase = true) }
        adapter.selected = state.selectedRoomIds
        adapter.notifyDataSetChanged()
    }

    private inner class RoomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rooms: List<RoomSummary> = emptyList()
        var selected: Set<String> = emptySet()

        override fun getItemCount() = rooms.size

        /**
         * The platform multiple-choice row is a CheckedTextView, which onBindViewHolder casts to.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val room = rooms[position]
            (holder.itemView as CheckedTextView).apply {
                text = room.displayName
                isChecked = room.roomId in selected
                // The box is not toggled here; the view model flips the id, and the row shows it
                // once invalidate rebinds with the new picked set.
                setOnClickListener { viewModel.handle(IncomingShareAction.SelectRoom(room.roomId)) }
            }
        }
    }
}
