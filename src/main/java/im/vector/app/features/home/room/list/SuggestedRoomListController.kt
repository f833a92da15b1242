/*
 * Turns a SuggestedRoomInfo into one row per SpaceChild in its rooms. Tapping a row calls onOpen
 * and its button calls onJoin. Setting collapsed rebuilds from the last data, and a collapsed list
 * builds no rows.
 */
package im.vector.app.features.home.room.list

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Loading
import im.vector.app.features.home.AvatarRenderer
import org.gallarel.android.sdk.internal.session.space.SpaceChild
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The rooms a space suggests: each with its topic, member count and a join button that shows the
 * join in progress; a collapsed section shows none.
 */
class SuggestedRoomListController(
        private val avatarRenderer: AvatarRenderer,
        private val onJoin: (SpaceChild) -> Unit,
        private val onOpen: (SpaceChild) -> Unit,
        private val joinLabel: String,
) : TypedEpoxyController<SuggestedRoomInfo>() {

    var collapsed = false
        set(value) {
            // Assigning the same value does not rebuild.
            if (field != value) {
                field = value
                requestModelBuild()
            }
        }

    override fun buildModels(data: SuggestedRoomInfo?) {
        if (collapsed || data == null) return
        // Entries of any other type are skipped.
        data.rooms.filterIsInstance<SpaceChild>().forEach { child ->
            val summary = child.summary
            SpaceChildInfoItem_().apply {
                // Keyed by room id, so rebuilds match each row to its earlier model.
                id(summary.roomId)
                avatarRenderer = this@SuggestedRoomListController.avatarRenderer
                matrixItem = MatrixItem.RoomItem(summary.roomId, summary.name ?: summary.canonicalAlias, summary.avatarUrl)
                topic = summary.topic
                memberCount = summary.numJoinedMembers
                // Only a join in the Loading state hides the button behind the progress; no entry,
                // a success or a failure shows the button.
                loading = data.joinEcho[summary.roomId] is Loading<*>
                suggested = true
                buttonLabel = joinLabel
                itemClickListener = { onOpen(child) }
                buttonClickListener = { onJoin(child) }
            }.addTo(this)
        }
    }
}
