package im.vector.app.features.spaces.manage

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.list.SpaceChildInfoItem_
import org.gallarel.android.sdk.api.util.MatrixItem
import javax.inject.Inject

/**
 * The rooms that can be added to a space, those matching the filter; a tap picks a room or drops
 * it, its button showing a tick once picked.
 */
class AddRoomListController @Inject constructor(
        private val avatarRenderer: AvatarRenderer,
) : TypedEpoxyController<SpaceAddRoomsState>() {

    var listener: ((String) -> Unit)? = null

    override fun buildModels(data: SpaceAddRoomsState?) {
        data ?: return
        data.matchingCandidates().forEach { summary ->
            val selected = summary.roomId in data.selectedRooms
            SpaceChildInfoItem_().apply {
                id(summary.roomId)
                avatarRenderer = this@AddRoomListController.avatarRenderer
                matrixItem = MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl)
                topic = summary.topic
                memberCount = summary.joinedMembersCount ?: 0
                buttonLabel = if (selected) "✓" else "+"
                itemClickListener = { listener?.invoke(summary.roomId) }
                buttonClickListener = { listener?.invoke(summary.roomId) }
            }.addTo(this)
        }
    }
}
