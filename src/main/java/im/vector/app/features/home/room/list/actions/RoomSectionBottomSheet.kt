/*
 * Shows one room's section choices from RoomSectionViewModel's state and sends each choice back as
 * a RoomSectionAction. The view model answers with events that close the sheet, ask before a
 * delete or report a failure. invalidate rebuilds every row from the state each time it runs, so
 * the list matches the latest state it read. Deleting takes two steps: a long press asks for it,
 * and only the confirm dialog opened by the view model's answer sends the delete.
 */
package im.vector.app.features.home.room.list.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import im.vector.app.features.home.room.list.showNameDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.BottomSheetGenericListWithTitleBinding
import im.voyage.app.R

/**
 * The custom section of one room: the room moves to the section tapped (or out of every section),
 * or to a new section of the user's naming; a long press on a section renames or deletes it.
 * The room's tags are one more tap away.
 */
class RoomSectionBottomSheet : Hilt_RoomSectionBottomSheet<BottomSheetGenericListWithTitleBinding>() {

    /**
     * Scoped to this fragment, so it lives as long as the sheet.
     */
    private val viewModel: RoomSectionViewModel by fragmentViewModel()

    private val adapter = RowAdapter()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetGenericListWithTitleBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bottomSheetTitle.setText(R.string.room_section_title)
        views.bottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.bottomSheetRecyclerView.adapter = adapter
        // A failure only shows a toast and leaves the sheet open.
        viewModel.observeViewEvents { event ->
            when (event) {
                is RoomSectionViewEvents.Dismiss -> dismiss()
                is RoomSectionViewEvents.PromptDeleteSection -> promptDelete(event.tag, event.isEmpty)
                is RoomSectionViewEvents.Failure ->
                    Toast.makeText(requireContext(), DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(event.throwable), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        fun mark(selected: Boolean, title: String) = if (selected) "✓ $title" else title
        // Rows run in this order: no section, one per section in state order, new section, then
        // tags. Example: with two sections and currentSectionTag null, five rows come out and only
        // the first is checked. Only section rows get a long-press handler.
        adapter.rows = listOf(Row(mark(state.currentSectionTag == null, getString(R.string.room_section_none)), { move(null) })) +
                state.sections.map { section ->
                    Row(mark(state.currentSectionTag == section.tag, section.name), { move(section.tag) }) { anchor -> editSection(anchor, section.tag, section.name) }
                } +
                Row(getString(R.string.room_section_new), {
                    // Blank names are dropped and others are trimmed: "  Work " becomes "Work".
                    showNameDialog(requireContext(), R.string.room_section_new, null) { name ->
                        if (name.isNotBlank()) viewModel.handle(RoomSectionAction.CreateSectionAndMove(name.trim()))
                    }
                }) +
                Row(getString(R.string.room_tags_title), {
                    // Opened on the parent's manager before this sheet closes, so it stays up.
                    RoomTagBottomSheet.newInstance(state.roomId).show(parentFragmentManager, "RoomTagBottomSheet")
                    dismiss()
                })
        // Rows are replaced wholesale on each state, so all are redrawn.
        adapter.notifyDataSetChanged()
    }

    /** The sheet closes once the room moved (the view model's Dismiss): closing it now would stop the move. */
    private fun move(tag: String?) {
        viewModel.handle(RoomSectionAction.MoveToSection(tag))
    }

    private fun editSection(anchor: View, tag: String, name: String) {
        // Anchored to the long-pressed row so the menu opens beside it.
        PopupMenu(requireContext(), anchor).apply {
            menu.add(R.string.action_rename).setOnMenuItemClickListener {
                // The dialog starts with the section's current name; a blank answer changes
                // nothing.
                showNameDialog(requireContext(), R.string.room_section_rename, name) { newName ->
                    if (newName.isNotBlank()) viewModel.handle(RoomSectionAction.RenameSection(tag, newName.trim()))
                }
                // True marks the menu click as handled.
                true
            }
            menu.add(R.string.action_delete).setOnMenuItemClickListener {
                // Only asks: the view model answers with PromptDeleteSection, which opens
                // promptDelete, and only the dialog's positive button sends DeleteSection.
                viewModel.handle(RoomSectionAction.RequestDeleteSection(tag))
                true
            }
        }.show()
    }

    /** Asks before deleting; a section that still holds rooms says so. */
    private fun promptDelete(tag: String, isEmpty: Boolean) {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.room_section_delete_prompt)
                .apply { if (!isEmpty) setMessage(R.string.room_section_delete_warning) }
                .setPositiveButton(R.string.action_remove) { _, _ -> viewModel.handle(RoomSectionAction.DeleteSection(tag)) }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    /**
     * Rows without onLongClick ignore long presses.
     */
    private class Row(val title: String, val onClick: () -> Unit, val onLongClick: ((View) -> Unit)? = null)

    private class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Row> = emptyList()

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 16 dp in pixels, e.g. 48 px at a density of 3.0.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Read once at bind, so the listeners call the row bound here.
            val row = rows[position]
            (holder.itemView as TextView).text = row.title
            holder.itemView.setOnClickListener { row.onClick() }
            // When a handler is present it returns Unit, so this is true and consumes the press;
            // with no handler the call gives null, this is false, and the press goes unhandled.
            holder.itemView.setOnLongClickListener { v -> row.onLongClick?.invoke(v) != null }
        }
    }

    companion object {
        /**
         * The room id goes under Mavericks.KEY_ARG, the key Mavericks reads fragment arguments
         * from.
         */
        fun newInstance(roomId: String) = RoomSectionBottomSheet().apply {
            arguments = Bundle().apply { putParcelable(Mavericks.KEY_ARG, RoomSectionArgs(roomId)) }
        }
    }
}
