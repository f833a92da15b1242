/*
 * Draws nothing until power levels are loaded. It then lists the seven action thresholds under one
 * section, each named through RoleFormatter. When any user has an explicit level, it adds a second
 * section listing those users from the highest level down. The section and row helpers each add
 * one Epoxy item with the given id.
 */
package im.vector.app.features.roomprofile.permissions

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.epoxy.profiles.ProfileSectionItem_
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.roommemberprofile.RoomMemberProfileActionItem
import im.voyage.app.R

/**
 * The room's power levels: the level each action needs, then the users given a level of their own.
 */
class RoomPermissionsController(
        private val stringProvider: StringProvider,
        private val roleFormatter: RoleFormatter,
) : TypedEpoxyController<RoomPermissionsViewState>() {

    override fun buildModels(data: RoomPermissionsViewState?) {
        val content = data?.currentPowerLevels?.invoke()?.powerLevelsContent ?: return
        section("permissions", R.string.room_profile_permissions)
        // A missing field shows a fallback level: 0 for users, events and invite, and 50 for
        // state, kick, ban and redact. A null ban, for example, reads as the moderator label.
        row("users_default", R.string.room_permissions_users_default, content.usersDefault ?: 0)
        row("events_default", R.string.room_permissions_events_default, content.eventsDefault ?: 0)
        row("state_default", R.string.room_permissions_state_default, content.stateDefault ?: 50)
        row("invite", R.string.room_permissions_invite, content.invite ?: 0)
        row("kick", R.string.room_permissions_kick, content.kick ?: 50)
        row("ban", R.string.room_permissions_ban, content.ban ?: 50)
        row("redact", R.string.room_permissions_redact, content.redact ?: 50)
        // The sort is stable, so users on the same level keep the map's order; {a: 50, b: 100}
        // lists b (admin) first, then a (moderator).
        val users = content.users.orEmpty().entries.sortedByDescending { it.value }
        // With no explicit user levels, the people section heading is not added at all.
        if (users.isEmpty()) return
        section("users", R.string.room_profile_section_people)
        val host = this
        users.forEach { (userId, level) ->
            RoomMemberProfileActionItem().apply {
                id("user_$userId")
                title = userId
                subtitle = host.roleFormatter.format(level)
            }.addTo(this)
        }
    }

    private fun section(id: String, title: Int) {
        ProfileSectionItem_().apply {
            id(id)
            this.title = stringProvider.getString(title)
        }.addTo(this)
    }

    private fun row(id: String, title: Int, level: Int) {
        val host = this
        RoomMemberProfileActionItem().apply {
            id(id)
            this.title = host.stringProvider.getString(title)
            subtitle = host.roleFormatter.format(level)
        }.addTo(this)
    }
}
