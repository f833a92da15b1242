/*
 * Rebuilds the profile's rows from each view state it is given, and a null state builds nothing.
 * Each row is added with a fixed id, so Epoxy can match rows across rebuilds. A tap calls back
 * through callback, which the owner sets, and with no callback a tap does nothing. The overrides
 * section is always built. The actions section stops early on the user's own profile when they
 * lack power level rights, and its room rows need a room id.
 */
package im.vector.app.features.roommemberprofile

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.epoxy.profiles.ProfileSectionItem_
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.Membership
import javax.inject.Inject

/**
 * The rows under the member profile's header: what the session's user keeps about the member for
 * themselves (note, name, avatar and colour shown to them), then what they may do to the member
 * (ignore; in a room: power level, remove or cancel the invite, ban or unban).
 */
class RoomMemberProfileController @Inject constructor(
        private val stringProvider: StringProvider,
) : TypedEpoxyController<RoomMemberProfileViewState>() {

    var callback: Callback? = null

    interface Callback {
        fun onEditPersonalNoteClicked()
        fun onOverrideDisplayNameClicked()
        fun onOverrideAvatarClicked()
        fun onOverrideColorClicked()
        fun onIgnoreClicked()
        fun onEditPowerLevel(currentLevel: Int)
        fun onKickClicked(isSpace: Boolean)
        fun onCancelInviteClicked()
        fun onBanClicked(isSpace: Boolean, isUserBanned: Boolean)
    }

    override fun buildModels(data: RoomMemberProfileViewState?) {
        val state = data ?: return
        val host = this
        section("overrides", stringProvider.getString(R.string.room_member_profile_section_overrides))
        // The subtitle is the note's body, or a hint when there is no note.
        action("personal_note", stringProvider.getString(R.string.room_member_profile_personal_note),
                state.personalNote?.body ?: stringProvider.getString(R.string.room_member_profile_personal_note_hint)) {
            host.callback?.onEditPersonalNoteClicked()
        }
        action("override_name", stringProvider.getString(R.string.room_member_profile_override_name), state.overrideDisplayName) {
            host.callback?.onOverrideDisplayNameClicked()
        }
        action("override_avatar", stringProvider.getString(R.string.room_member_profile_override_avatar), null) {
            host.callback?.onOverrideAvatarClicked()
        }
        // The subtitle shows the override's light-theme colour, or overrideColor when there is no
        // override.
        action("override_color", stringProvider.getString(R.string.room_member_profile_override_color),
                state.overrideProfileColor?.onLight ?: state.overrideColor) {
            host.callback?.onOverrideColorClicked()
        }
        // On their own profile the user may only change their power level (a lower one asks first).
        if (state.isMine && !state.actionPermissions.canEditPowerLevel) return

        section("actions", stringProvider.getString(R.string.room_member_profile_section_actions))
        // isIgnored may be null, and only a sure true counts as ignored.
        val ignored = state.isIgnored() == true
        // Ignoring is offered only on other users' profiles. It is drawn as destructive unless it
        // would lift an ignore.
        if (!state.isMine) action("ignore", stringProvider.getString(if (ignored) R.string.room_participants_action_unignore else R.string.room_participants_action_ignore),
                null, destructive = !ignored) {
            host.callback?.onIgnoreClicked()
        }
        // For a profile seen outside any room, the room actions are left out.
        state.roomId ?: return
        val permissions = state.actionPermissions
        if (permissions.canEditPowerLevel) {
            action("power_level", stringProvider.getString(R.string.room_participants_power_level),
                    state.userPowerLevelString() ?: state.userPowerLevel.toString()) {
                host.callback?.onEditPowerLevel(state.userPowerLevel)
            }
        }
        if (permissions.canKick) {
            // The removal row depends on membership: an invited user gets cancel invite, a joined
            // one gets kick, and anyone else gets neither.
            when (state.membership) {
                Membership.INVITE -> action("cancel_invite", stringProvider.getString(R.string.room_participants_action_cancel_invite), null, destructive = true) {
                    host.callback?.onCancelInviteClicked()
                }
                Membership.JOIN -> action("kick", stringProvider.getString(R.string.room_participants_action_kick), null, destructive = true) {
                    host.callback?.onKickClicked(state.isSpace)
                }
                else -> Unit
            }
        }
        if (permissions.canBan) {
            // A banned member gets unban, drawn normally, and any other member gets ban, drawn as
            // destructive.
            val banned = state.membership == Membership.BAN
            action("ban", stringProvider.getString(if (banned) R.string.room_participants_action_unban else R.string.room_participants_action_ban),
                    null, destructive = !banned) {
                host.callback?.onBanClicked(state.isSpace, banned)
            }
        }
    }

    private fun section(id: String, title: String) {
        ProfileSectionItem_().apply {
            id(id)
            this.title = title
        }.addTo(this)
    }

    /**
     * Each call adds one row, and destructive defaults to false, which gives the primary text
     * colour.
     */
    private fun action(id: String, title: String, subtitle: CharSequence?, destructive: Boolean = false, onClick: () -> Unit) {
        RoomMemberProfileActionItem().apply {
            id(id)
            this.title = title
            this.subtitle = subtitle
            this.destructive = destructive
            listener = { onClick() }
        }.addTo(this)
    }
}
