/*
 * Builds the rows of a space's children for the management screen from its state, filtered by the
 * typed text. Each row is keyed by room id and shows the room's name, or its alias when it has no
 * name, and its member count. A suggested room shows the suggested label in place of its topic.
 */
package im.vector.app.features.spaces.manage

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.list.SpaceChildInfoItem_
import im.vector.app.features.home.room.list.SpaceDirectoryFilterNoResultsItem_
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The rooms of the managed space that match the filter, each telling whether it is suggested; a
 * tap picks a room or drops it, its button showing a tick once picked.
 */
class SpaceManageRoomsController(
        private val avatarRenderer: AvatarRenderer,
        private val stringProvider: StringProvider,
) : TypedEpoxyController<SpaceManageRoomViewState>() {

    /**
     * Receives the room id of a tapped row; while it is null, taps do nothing.
     */
    var listener: ((String) -> Unit)? = null

    override fun buildModels(data: SpaceManageRoomViewState?) {
        data ?: return
        val matching = data.matchingChildren()
        // An empty list with a blank filter builds no rows at all, not even the no-results row.
        if (matching.isEmpty() && data.currentFilter.isNotBlank()) {
            SpaceDirectoryFilterNoResultsItem_().apply { id("no_results") }.addTo(this)
            return
        }
        matching.forEach { child ->
            val summary = child.summary
            val selected = summary.roomId in data.selectedRooms
            SpaceChildInfoItem_().apply {
                id(summary.roomId)
                avatarRenderer = this@SpaceManageRoomsController.avatarRenderer
                matrixItem = MatrixItem.RoomItem(summary.roomId, summary.name ?: summary.canonicalAlias, summary.avatarUrl)
                topic = if (child.suggested) stringProvider.getString(R.string.space_suggested) else summary.topic
                memberCount = summary.numJoinedMembers
                suggested = child.suggested
                buttonLabel = if (selected) "✓" else "○"
                // The row and its button make the same call, so either one toggles the pick.
                itemClickListener = { listener?.invoke(summary.roomId) }
                buttonClickListener = { listener?.invoke(summary.roomId) }
            }.addTo(this)
        }
    }
}
