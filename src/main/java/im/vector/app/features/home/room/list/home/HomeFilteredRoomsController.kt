/*
 * Turns a list of room summaries into Epoxy rows, one per room in the order given, each built by
 * the room summary item factory with the current listener.
 */
package im.vector.app.features.home.room.list.home

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.di.FourDependencyHolder
import im.vector.app.features.home.room.list.RoomSummaryItemFactory
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * The rows of the home room list, one per room in the order given.
 */
class HomeFilteredRoomsController(
        private val roomSummaryItemFactory: RoomSummaryItemFactory,
        @Suppress("unused") private val fontScalePreferences: FourDependencyHolder,
        @Suppress("unused") private val diffCallback: RoomSummaryRoomListDiffCallback,
) : TypedEpoxyController<List<RoomSummary>>() {

    var listener: RoomSummaryItemFactory.Listener? = null

    override fun buildModels(data: List<RoomSummary>?) {
        // Without a listener no rows are built at all, so the list stays empty until the fragment
        // sets one.
        val listener = listener ?: return
        data?.forEach { add(roomSummaryItemFactory.create(it, listener)) }
    }
}
