/*
 * Builds the banned members list from state. It shows nothing until the list has loaded and a
 * single line when the list is empty. Otherwise it shows one row per member, and clicks on a row
 * are reported through callback.
 */
package im.vector.app.features.roomprofile.banned

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.epoxy.profiles.ProfileMatrixItem_
import im.vector.app.core.epoxy.profiles.ProfileSectionItem_
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The members banned from the room, or a line saying there are none; a member opens their profile, where they can be unbanned.
 */
class RoomBannedMemberListController(
        private val avatarRenderer: AvatarRenderer,
        private val stringProvider: StringProvider,
) : TypedEpoxyController<RoomBannedMemberListViewState>() {

    /**
     * Set by the fragment while its view exists; a click with no callback does nothing.
     */
    var callback: Callback? = null

    interface Callback {
        fun onBannedMemberClicked(roomMember: RoomMemberSummary)
    }

    override fun buildModels(data: RoomBannedMemberListViewState?) {
        val bannedMembers = data?.bannedMemberSummaries?.invoke() ?: return
        val host = this
        // An empty list gets the empty-list text in a section item and no member rows.
        if (bannedMembers.isEmpty()) {
            ProfileSectionItem_().apply {
                id("empty")
                title = host.stringProvider.getString(R.string.room_banned_list_empty)
            }.addTo(this)
            return
        }
        bannedMembers.forEach { member ->
            ProfileMatrixItem_().apply {
                // Rows are keyed by user id, so each member keeps their row across rebuilds.
                id(member.userId)
                avatarRenderer = host.avatarRenderer
                matrixItem = MatrixItem.UserItem(member.userId, member.displayName, member.avatarUrl)
                editable = false
                // The callback is read when the row is clicked, not when it is built, so clearing
                // it takes effect at once.
                clickListener = { _ -> host.callback?.onBannedMemberClicked(member) }
            }.addTo(this)
        }
    }
}
