package im.vector.app.features.roomprofile.settings

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.roommemberprofile.RoomMemberProfileActionItem
import im.voyage.app.R

/**
 * The room's settings as its summary has them: name, topic, who may find and join it, and
 * whether its messages are encrypted.
 */
class RoomSettingsController(
        private val stringProvider: StringProvider,
) : TypedEpoxyController<RoomSettingsViewState>() {

    override fun buildModels(data: RoomSettingsViewState?) {
        val summary = data?.roomSummary?.invoke() ?: return
        row("name", R.string.room_settings_name, summary.name.ifEmpty { summary.displayName })
        row("topic", R.string.room_settings_topic, summary.topic.ifEmpty { stringProvider.getString(R.string.room_settings_no_topic) })
        row("visibility", R.string.room_settings_visibility,
                stringProvider.getString(if (summary.isPublic) R.string.room_settings_public else R.string.room_settings_private))
        row("encryption", R.string.room_settings_encryption,
                stringProvider.getString(if (summary.isEncrypted) R.string.room_settings_encrypted else R.string.room_settings_not_encrypted))
    }

    private fun row(id: String, title: Int, value: CharSequence) {
        val host = this
        RoomMemberProfileActionItem().apply {
            id(id)
            this.title = host.stringProvider.getString(title)
            subtitle = value
        }.addTo(this)
    }
}
