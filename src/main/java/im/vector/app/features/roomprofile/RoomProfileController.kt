/*
 * Turns the room profile state into the rows under the header: section headers, one row per
 * sub-screen, and a final personalization entry. buildModels reads the room summary for the member
 * counts and the alias. Every row's click sends its RoomProfileSharedAction to callback, which the
 * fragment sets while its view exists.
 */
package im.vector.app.features.roomprofile

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.epoxy.profiles.ProfileSectionActionItem_
import im.vector.app.core.epoxy.profiles.ProfileSectionItem_
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.roommemberprofile.RoomMemberProfileActionItem
import im.voyage.app.R

/**
 * The rows under the room profile's header: the room's settings and notifications, its people,
 * its uploads and pinned messages, what its administrators manage, and the personalization
 * section, and its image packs; each row asks [callback] for its sub-screen.
 */
class RoomProfileController(
        private val stringProvider: StringProvider,
) : TypedEpoxyController<RoomProfileViewState>() {

    /**
     * Clicks made while this is null do nothing; the fragment clears it in onDestroyView.
     */
    var callback: Callback? = null

    interface Callback {
        fun onOpen(action: RoomProfileSharedAction)
    }

    override fun buildModels(data: RoomProfileViewState?) {
        // No rows are built until the summary Async holds a value.
        val summary = data?.roomSummary?.invoke() ?: return
        section("general", R.string.room_profile_section_general)
        action(R.string.room_profile_settings, null, RoomProfileSharedAction.OpenRoomSettings)
        action(R.string.room_profile_notifications, null, RoomProfileSharedAction.OpenRoomNotificationSettings)
        action(R.string.room_profile_uploads, null, RoomProfileSharedAction.OpenRoomUploads)
        action(R.string.room_profile_pinned_messages, null, RoomProfileSharedAction.OpenRoomPinnedMessages)
        action(R.string.room_profile_image_packs, null, RoomProfileSharedAction.OpenImagePacks)

        section("people", R.string.room_profile_section_people)
        // For example, 5 joined and 2 invited members fill the count string with 5 and 2. An
        // unknown count shows as 0.
        action(R.string.room_profile_members,
                stringProvider.getString(R.string.room_profile_members_count, summary.joinedMembersCount ?: 0, summary.invitedMembersCount ?: 0),
                RoomProfileSharedAction.OpenRoomMembers)
        action(R.string.room_profile_banned, null, RoomProfileSharedAction.OpenBannedRoomMembers)

        section("admin", R.string.room_profile_section_admin)
        action(R.string.room_profile_permissions, null, RoomProfileSharedAction.OpenRoomPermissionsSettings)
        // A room with no canonical alias shows the no-alias text instead of an empty subtitle.
        action(R.string.room_profile_aliases, summary.canonicalAlias ?: stringProvider.getString(R.string.room_profile_no_alias),
                RoomProfileSharedAction.OpenRoomAliasesSettings)
        action(R.string.room_acl_title, null, RoomProfileSharedAction.OpenRoomAcl)

        // Inside apply, this is the item, so host keeps a reference to the controller for the
        // string provider and callback.
        val host = this
        ProfileSectionActionItem_().apply {
            defaultId()
            title = host.stringProvider.getString(R.string.room_profile_section_more_personalization)
            actionEnabled = true
            // The listener's argument is ignored; the click goes through callback like the other
            // rows.
            actionClickListener = { _: Any? -> host.callback?.onOpen(RoomProfileSharedAction.OpenRoomPersonalization) }
        }.addTo(this)
    }

    /**
     * Fixed string ids let epoxy treat each header as the same model across rebuilds.
     */
    private fun section(id: String, title: Int) {
        ProfileSectionItem_().apply {
            id(id)
            this.title = stringProvider.getString(title)
        }.addTo(this)
    }

    private fun action(title: Int, subtitle: CharSequence?, action: RoomProfileSharedAction) {
        val host = this
        RoomMemberProfileActionItem().apply {
            // Each action object is its own class, so its simple name gives every row a distinct
            // id.
            id(action.javaClass.simpleName)
            this.title = host.stringProvider.getString(title)
            this.subtitle = subtitle
            // Each listener captures the action it was built with, so every row reports its own
            // sub-screen.
            listener = { host.callback?.onOpen(action) }
        }.addTo(this)
    }
}
