/*
 * Turns a RoomNotificationSettingsViewState into Epoxy rows: one row for each of four notification
 * modes in a fixed order, then a footer whose text depends on whether the room is encrypted.
 * Tapping a row only reports that mode to callback. The controller changes no state itself, so the
 * marked row moves only when the caller passes a new state through setData.
 */
package im.vector.app.features.roomprofile.notifications

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.ui.list.GenericFooterItem_
import im.vector.app.features.roommemberprofile.RoomMemberProfileActionItem
import im.vector.lib.core.utils.epoxy.charsequence.EpoxyCharSequence
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.notification.RoomNotificationState

/**
 * The ways the user may be notified of the room, the one in force marked, and a footer on
 * mentions and keywords.
 */
class RoomNotificationSettingsController(
        private val stringProvider: StringProvider,
) : TypedEpoxyController<RoomNotificationSettingsViewState>() {

    /**
     * Stays null until a screen sets it; taps made while it is null are dropped.
     */
    var callback: Callback? = null

    interface Callback {
        fun didSelectRoomNotificationState(roomNotificationState: RoomNotificationState)
    }

    override fun buildModels(data: RoomNotificationSettingsViewState?) {
        val state = data ?: return
        val host = this
        // Async invoke yields the value held by Success or Fail, and Loading() with no value
        // yields null, so no row is marked while a change is being saved.
        val current = state.notificationState()
        listOf(
                RoomNotificationState.ALL_MESSAGES_NOISY to R.string.room_notification_all_noisy,
                RoomNotificationState.ALL_MESSAGES to R.string.room_notification_all,
                RoomNotificationState.MENTIONS_ONLY to R.string.room_notification_mentions,
                RoomNotificationState.MUTE to R.string.room_notification_mute,
        ).forEach { (notificationState, title) ->
            RoomMemberProfileActionItem().apply {
                // The enum name keeps each row's id stable across rebuilds.
                id(notificationState.name)
                this.title = host.stringProvider.getString(title)
                subtitle = if (notificationState == current) host.stringProvider.getString(R.string.room_notification_selected) else null
                listener = { host.callback?.didSelectRoomNotificationState(notificationState) }
            }.addTo(this)
        }
        // A summary that has not loaded yet counts as unencrypted, so the plain footer shows until
        // the summary arrives.
        val encrypted = state.roomSummary()?.isEncrypted == true
        GenericFooterItem_().apply {
            id("footer")
            text(EpoxyCharSequence(host.stringProvider.getString(
                    if (encrypted) R.string.room_notification_settings_footer_encrypted else R.string.room_notification_settings_footer)))
        }.addTo(this)
    }
}
