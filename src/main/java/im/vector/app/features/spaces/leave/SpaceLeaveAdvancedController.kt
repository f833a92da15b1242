/*
 * Turns the leave-space state into one list row per joined child room, keyed by room id. The
 * fragment sets listener to send a toggle to the view model, and the new state comes back through
 * setData to rebuild the rows.
 */
package im.vector.app.features.spaces.leave

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.list.SpaceChildInfoItem_
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The joined rooms of the space being left: a tap on a room toggles whether it is left too.
 */
class SpaceLeaveAdvancedController(
        private val avatarRenderer: AvatarRenderer,
        private val stringProvider: StringProvider,
) : TypedEpoxyController<SpaceLeaveAdvanceViewState>() {

    var listener: ((String) -> Unit)? = null

    override fun buildModels(data: SpaceLeaveAdvanceViewState?) {
        // No state yet means an empty list.
        data ?: return
        data.allChildren.forEach { summary ->
            val selected = summary.roomId in data.selectedRooms
            SpaceChildInfoItem_().apply {
                id(summary.roomId)
                avatarRenderer = this@SpaceLeaveAdvancedController.avatarRenderer
                matrixItem = MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl)
                topic = summary.topic
                memberCount = summary.joinedMembersCount ?: 0
                // Example: children A and B with B selected gives A the staying label and B the
                // leaving label in destructive style.
                buttonLabel = stringProvider.getString(if (selected) R.string.space_leave_room_leaving else R.string.space_leave_room_staying)
                destructiveButton = selected
                // Row and button taps do the same; with no listener set, taps are ignored.
                itemClickListener = { listener?.invoke(summary.roomId) }
                buttonClickListener = { listener?.invoke(summary.roomId) }
            }.addTo(this)
        }
    }
}
