/*
 * An Epoxy controller that turns RoomMemberListViewState into rows. For each group in the state,
 * it keeps the members whose display name or user id contains the filter, ignoring case. A group
 * with no matches is skipped. Otherwise it emits a section header, then one row per member. Clicks
 * go through callback, which the fragment sets and clears with its view. A rebuild happens on each
 * setData.
 */
package im.vector.app.features.roomprofile.members

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.epoxy.profiles.ProfileMatrixItemWithPowerLevel_
import im.vector.app.core.epoxy.profiles.ProfileSectionItem_
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The member list: a section per role, each member with the label of their power level; only
 * the members whose name or id contains the filter are shown.
 */
class RoomMemberListController(
        private val avatarRenderer: AvatarRenderer,
        private val stringProvider: StringProvider,
) : TypedEpoxyController<RoomMemberListViewState>() {

    /**
     * While null, clicks on member rows do nothing.
     */
    var callback: Callback? = null

    interface Callback {
        fun onRoomMemberClicked(roomMember: RoomMemberSummary)
    }

    override fun buildModels(data: RoomMemberListViewState?) {
        // A null state builds no models; likewise, roomMemberSummaries() gives null until the
        // Async holds a value, so nothing shows while loading.
        val state = data ?: return
        val host = this
        // Filter example: with filter "ali", a member named "Alice" or with id "@alice:host"
        // stays; a blank filter such as "  " keeps everyone, and a null display name is dropped by
        // listOfNotNull.
        state.roomMemberSummaries()?.forEach { (category, members) ->
            val shown = members.filter { member ->
                state.filter.isBlank() || listOfNotNull(member.displayName, member.userId).any { it.contains(state.filter, ignoreCase = true) }
            }
            // Skipping here means a filter that matches nobody in a group leaves no empty header
            // for that group.
            if (shown.isEmpty()) return@forEach
            ProfileSectionItem_().apply {
                // The section prefix keeps header ids apart from member row ids, which are user
                // ids.
                id("section_${category.name}")
                title = host.stringProvider.getString(category.titleRes())
            }.addTo(this)
            shown.forEach { member ->
                ProfileMatrixItemWithPowerLevel_().apply {
                    id(member.userId)
                    avatarRenderer = host.avatarRenderer
                    matrixItem = MatrixItem.UserItem(member.userId, member.displayName, member.avatarUrl)
                    editable = false
                    // Only ADMIN and MODERATOR rows get a label; CUSTOM, INVITE and USER rows get
                    // null.
                    powerLevelLabel = host.powerLevelLabel(category)
                    // callback is read at click time, so a click after onDestroyView clears it is
                    // ignored.
                    clickListener = { _ -> host.callback?.onRoomMemberClicked(member) }
                }.addTo(this)
            }
        }
    }

    /**
     * The when is exhaustive over the enum, so a new category will not compile until it gets a
     * title here.
     */
    private fun RoomMemberListCategories.titleRes() = when (this) {
        RoomMemberListCategories.ADMIN -> R.string.room_member_list_admins
        RoomMemberListCategories.MODERATOR -> R.string.room_member_list_moderators
        RoomMemberListCategories.CUSTOM -> R.string.room_member_list_custom
        RoomMemberListCategories.INVITE -> R.string.room_member_list_invited
        RoomMemberListCategories.USER -> R.string.room_member_list_users
    }

    private fun powerLevelLabel(category: RoomMemberListCategories): String? = when (category) {
        RoomMemberListCategories.ADMIN -> stringProvider.getString(R.string.power_level_admin)
        RoomMemberListCategories.MODERATOR -> stringProvider.getString(R.string.power_level_moderator)
        else -> null
    }
}
