/*
 * Epoxy controller that turns the room settings state into six titled rows, each reporting its
 * click through the optional callback the fragment sets. Rows appear only once the summary has
 * loaded, and labels come from string resources through the string provider.
 */
package im.vector.app.features.roomprofile.settings

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.roommemberprofile.RoomMemberProfileActionItem
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility
import org.gallarel.android.sdk.api.session.room.model.RoomJoinRules

/**
 * The room's settings as its summary has them: name, topic, avatar, who may find and join it, who
 * may read its history, and whether its messages are encrypted. Each row but the last opens what
 * changes it.
 */
class RoomSettingsController(
        private val stringProvider: StringProvider,
) : TypedEpoxyController<RoomSettingsViewState>() {

    interface Callback {
        fun onNameClicked()
        fun onTopicClicked()
        fun onAvatarClicked()
        fun onJoinRuleClicked()
        fun onHistoryVisibilityClicked()
    }

    var callback: Callback? = null

    override fun buildModels(data: RoomSettingsViewState?) {
        // With no state or no loaded summary, no rows are built and the list shows empty.
        val summary = data?.roomSummary?.invoke() ?: return
        // An empty name falls back to the display name, so a room without a set name still shows
        // the name it is listed under.
        row("name", R.string.room_settings_name, summary.name.ifEmpty { summary.displayName }) { callback?.onNameClicked() }
        row("topic", R.string.room_settings_topic, summary.topic.ifEmpty { stringProvider.getString(R.string.room_settings_no_topic) }) { callback?.onTopicClicked() }
        row("avatar", R.string.room_settings_avatar,
                stringProvider.getString(if (summary.avatarUrl.isEmpty()) R.string.room_settings_no_avatar else R.string.room_settings_avatar_set)) {
            callback?.onAvatarClicked()
        }
        // The join rule from room state wins. Until it arrives, a public summary shows as PUBLIC
        // and any other as INVITE.
        row("visibility", R.string.room_settings_visibility, stringProvider.getString(joinRuleText(data.joinRule ?: if (summary.isPublic) RoomJoinRules.PUBLIC else RoomJoinRules.INVITE))) {
            callback?.onJoinRuleClicked()
        }
        // While the history visibility is still unknown, the row shows an empty subtitle.
        row("history", R.string.room_settings_history_visibility, data.historyVisibility?.let { stringProvider.getString(historyVisibilityText(it)) } ?: "") {
            callback?.onHistoryVisibilityClicked()
        }
        // No click handler is passed, so this row is read-only.
        row("encryption", R.string.room_settings_encryption,
                stringProvider.getString(if (summary.isEncrypted) R.string.room_settings_encrypted else R.string.room_settings_not_encrypted))
    }

    private fun row(id: String, title: Int, value: CharSequence, onClick: (() -> Unit)? = null) {
        val host = this
        RoomMemberProfileActionItem().apply {
            id(id)
            this.title = host.stringProvider.getString(title)
            subtitle = value
            // A null onClick leaves the listener null. Otherwise the item's one-argument listener
            // ignores its argument and calls onClick.
            listener = onClick?.let { { _ -> it() } }
        }.addTo(this)
    }

    companion object {
        /**
         * Knock and restricted knock share one label, as do invite and private.
         */
        fun joinRuleText(rule: RoomJoinRules) = when (rule) {
            RoomJoinRules.PUBLIC -> R.string.room_settings_public
            RoomJoinRules.KNOCK, RoomJoinRules.KNOCK_RESTRICTED -> R.string.room_settings_knock
            RoomJoinRules.RESTRICTED -> R.string.room_settings_restricted
            RoomJoinRules.INVITE, RoomJoinRules.PRIVATE -> R.string.room_settings_private
        }

        /**
         * Maps each of the four visibilities to its own label.
         */
        fun historyVisibilityText(visibility: RoomHistoryVisibility) = when (visibility) {
            RoomHistoryVisibility.WORLD_READABLE -> R.string.room_settings_history_world_readable
            RoomHistoryVisibility.SHARED -> R.string.room_settings_history_shared
            RoomHistoryVisibility.INVITED -> R.string.room_settings_history_invited
            RoomHistoryVisibility.JOINED -> R.string.room_settings_history_joined
        }
    }
}
