package im.vector.app.features.home.room.list.home

import androidx.recyclerview.widget.DiffUtil
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * Rooms are the same row when they have the same id, and unchanged when every field is equal.
 */
class RoomSummaryRoomListDiffCallback : DiffUtil.ItemCallback<RoomSummary>() {
    override fun areItemsTheSame(oldItem: RoomSummary, newItem: RoomSummary) = oldItem.roomId == newItem.roomId

    override fun areContentsTheSame(oldItem: RoomSummary, newItem: RoomSummary) = oldItem == newItem
}
