/*
 * Turns SpaceDirectoryState into Epoxy models: one row per child matching the filter, or a single
 * no-results row. Each row's button says open or join, based on the joined set and the room's last
 * membership change, and shows that change's failure. Both clicks hand the room id to listener,
 * which decides what happens.
 */
package im.vector.app.features.spaces.explore

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.list.SpaceChildInfoItem_
import im.vector.app.features.home.room.list.SpaceDirectoryFilterNoResultsItem_
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The children of the explored space that match the filter, each with its join or open button
 * and the failure of its last join; a filter that matches none says so.
 */
class SpaceDirectoryController(
        private val avatarRenderer: AvatarRenderer,
        private val stringProvider: StringProvider,
        private val errorFormatter: DefaultErrorFormatter,
) : TypedEpoxyController<SpaceDirectoryState>() {

    /**
     * Set by the fragment and cleared with its view; while it is null, clicks do nothing.
     */
    var listener: ((String) -> Unit)? = null

    override fun buildModels(data: SpaceDirectoryState?) {
        data ?: return
        val matching = data.matchingChildren()
        // The no-results row needs a non-blank filter, so a space with no children and no filter
        // shows nothing. A filter of only spaces matches every child, since matchingChildren trims
        // it.
        if (matching.isEmpty() && data.currentFilter.isNotBlank()) {
            SpaceDirectoryFilterNoResultsItem_().apply { id("no_results") }.addTo(this)
            return
        }
        matching.forEach { child ->
            val summary = child.summary
            val membershipState = data.changeMembershipStates[summary.roomId]
            // A successful join counts at once, before the joined rooms set catches up.
            val joined = summary.roomId in data.joinedRoomIds || membershipState is Success
            SpaceChildInfoItem_().apply {
                // Keyed by room id so that Epoxy diffs rows per room.
                id(summary.roomId)
                avatarRenderer = this@SpaceDirectoryController.avatarRenderer
                matrixItem = MatrixItem.RoomItem(summary.roomId, summary.name ?: summary.canonicalAlias, summary.avatarUrl)
                topic = summary.topic
                memberCount = summary.numJoinedMembers
                suggested = child.suggested
                loading = membershipState is Loading
                buttonLabel = stringProvider.getString(if (joined) R.string.action_open else R.string.action_join)
                errorLabel = (membershipState as? Fail)?.let { errorFormatter.toHumanReadable(it.error) }
                itemClickListener = { listener?.invoke(summary.roomId) }
                buttonClickListener = { listener?.invoke(summary.roomId) }
            }.addTo(this)
        }
    }
}
