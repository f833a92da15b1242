package im.vector.app.features.home.room.list

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.epoxy.NoResultItem_

/**
 * The end of the room list: while a filter is typed and no room holds it, says so.
 */
class RoomListFooterController(private val noResultText: String) : TypedEpoxyController<RoomListViewState>() {
    override fun buildModels(data: RoomListViewState?) {
        if (data != null && data.roomFilter.isNotBlank() && data.rooms.isEmpty()) {
            NoResultItem_().apply {
                id("no_result")
                text = noResultText
            }.addTo(this)
        }
    }
}
