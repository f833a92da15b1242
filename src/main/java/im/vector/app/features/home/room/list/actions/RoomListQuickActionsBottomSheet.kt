/*
 * Builds a plain list of tappable rows for one room from its summary and push rule state, marking
 * the current choices with a check. Tapping a notification, favourite, low priority or leave row
 * posts the matching action to the activity-scoped view model and closes the sheet. The tags and
 * section rows instead open their own sheet and close this one.
 */
package im.vector.app.features.home.room.list.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import dagger.hilt.EntryPoints
import im.vector.app.core.di.SingletonEntryPoint
import im.vector.app.databinding.BottomSheetGenericListWithTitleBinding
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.notification.RoomNotificationState

/**
 * What a long press on a room of the list offers: how the room notifies, favourite and low
 * priority, its tags and section, and leaving it. The picked action goes to the room list through
 * [RoomListQuickActionsSharedActionViewModel].
 */
class RoomListQuickActionsBottomSheet : Hilt_RoomListQuickActionsBottomSheet<BottomSheetGenericListWithTitleBinding>() {

    private val adapter = RowAdapter()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetGenericListWithTitleBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the sheet was made without newInstance, since the args are required.
        val roomId = BundleCompat.getParcelable(requireArguments(), Mavericks.KEY_ARG, RoomListActionsArgs::class.java)!!.roomId
        val session = EntryPoints.get(requireContext().applicationContext, SingletonEntryPoint::class.java).activeSessionHolder().getActiveSession()
        // An unknown room gives null here, so the title falls back to the id, the tags to an empty
        // list, and no notification row gets a check.
        val room = session.getRoom(roomId)
        val summary = room?.roomSummary()
        val tags = summary?.tags?.map { it.name }.orEmpty()
        val notificationState = room?.roomPushRuleService()?.getRoomNotificationState()
        // Example: mark(true, "Favourite") gives "✓ Favourite"; false leaves the title as it is.
        fun mark(selected: Boolean, title: String) = if (selected) "✓ $title" else title

        views.bottomSheetTitle.text = summary?.displayName ?: roomId
        views.bottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.bottomSheetRecyclerView.adapter = adapter
        // Nine rows in all: the four notification states in NOTIFICATION_STATES order, then
        // favourite, low priority, tags, section and leave.
        adapter.rows = NOTIFICATION_STATES.map { (state, title) ->
            Row(mark(state == notificationState, getString(title))) { post(RoomListQuickActionsSharedAction.NotificationsState(roomId, state)) }
        } + listOf(
                Row(mark(TAG_FAVOURITE in tags, getString(R.string.room_tag_favourite))) { post(RoomListQuickActionsSharedAction.ToggleTag(roomId, TAG_FAVOURITE)) },
                Row(mark(TAG_LOW_PRIORITY in tags, getString(R.string.room_tag_low_priority))) { post(RoomListQuickActionsSharedAction.ToggleTag(roomId, TAG_LOW_PRIORITY)) },
                Row(getString(R.string.room_tags_title)) {
                    // Shown on the parent's manager so it outlives this sheet, which dismisses
                    // right after.
                    RoomTagBottomSheet.newInstance(roomId).show(parentFragmentManager, "RoomTagBottomSheet")
                    dismiss()
                },
                Row(getString(R.string.room_section_title)) {
                    RoomSectionBottomSheet.newInstance(roomId).show(parentFragmentManager, "RoomSectionBottomSheet")
                    dismiss()
                },
                Row(getString(R.string.room_list_quick_actions_leave)) { post(RoomListQuickActionsSharedAction.Leave(roomId)) },
        )
        // The whole list was replaced, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    private fun post(action: RoomListQuickActionsSharedAction) {
        // Scoped to the activity, so any fragment of that activity asking for this view model gets
        // the same instance and sees the action.
        ViewModelProvider(requireActivity())[RoomListQuickActionsSharedActionViewModel::class.java].actions.post(action)
        dismiss()
    }

    private class Row(val title: String, val onClick: () -> Unit)

    private class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Row> = emptyList()

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 16 dp in pixels: at a density of 2.0 that is 32 px on each side.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position].title
            // The position is fixed at bind time; rows only change in onViewCreated, before any
            // tap.
            holder.itemView.setOnClickListener { rows[position].onClick() }
        }
    }

    companion object {
        /**
         * Matrix's standard room tag names for favourites and low priority, matched against the
         * room's tag names.
         */
        private const val TAG_FAVOURITE = "m.favourite"
        private const val TAG_LOW_PRIORITY = "m.lowpriority"

        /**
         * Each state is paired with its label; this order is the order of the rows.
         */
        private val NOTIFICATION_STATES = listOf(
                RoomNotificationState.ALL_MESSAGES_NOISY to R.string.room_list_quick_actions_notifications_all_noisy,
                RoomNotificationState.ALL_MESSAGES to R.string.room_list_quick_actions_notifications_all,
                RoomNotificationState.MENTIONS_ONLY to R.string.room_list_quick_actions_notifications_mentions,
                RoomNotificationState.MUTE to R.string.room_list_quick_actions_notifications_mute,
        )

        /**
         * Packs the room id where onViewCreated reads it back.
         */
        fun newInstance(roomId: String) = RoomListQuickActionsBottomSheet().apply {
            arguments = Bundle().apply { putParcelable(Mavericks.KEY_ARG, RoomListActionsArgs(roomId)) }
        }
    }
}
