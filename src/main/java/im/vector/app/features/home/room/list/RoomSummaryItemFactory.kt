/*
 * Turns a room summary into a RoomSummaryItem. It picks the row's texts according to the
 * membership, formats the last event and its relative time, and passes the row's actions to a
 * Listener. The paged controller calls create for each summary on every model build, so each call
 * makes a new item; using the room ID as the Epoxy ID lets Epoxy match rows between builds.
 */
package im.vector.app.features.home.room.list

import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter
import im.vector.app.features.home.room.typing.TypingHelper
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.settings.VectorPreferences
import android.text.format.DateUtils
import javax.inject.Inject
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * Builds the room list's rows from room summaries: name, avatar, last event, date and typing.
 */
class RoomSummaryItemFactory @Inject constructor(
        private val displayableEventFormatter: DisplayableEventFormatter,
        private val dateFormatter: VectorDateFormatter,
        private val stringProvider: StringProvider,
        private val typingHelper: TypingHelper,
        private val avatarRenderer: AvatarRenderer,
        private val errorFormatter: DefaultErrorFormatter,
        private val vectorPreferences: VectorPreferences,
        private val pgpKeyStore: PgpKeyStore,
) {

    /** The row of [roomSummary]; [listener] gets its click and long press, and an invite's accept and reject. */
    fun create(roomSummary: RoomSummary, listener: Listener): RoomSummaryItem {
        // Invites show who invited the user in place of the last event, and show no date.
        val isInvite = roomSummary.membership == Membership.INVITE
        // An empty avatar URL is passed as null. Other rooms show their latest previewable event
        // on one line with its author, or null when there is none. The date is relative to now at
        // minute resolution, such as "5 minutes ago".
        return RoomSummaryItem(
                avatarRenderer,
                MatrixItem.RoomItem(roomSummary.roomId, roomSummary.displayName, roomSummary.avatarUrl.takeIf { it.isNotEmpty() }),
                lastEvent = if (isInvite) roomSummary.inviterId
                else roomSummary.latestPreviewableEvent?.let { displayableEventFormatter.format(it, roomSummary.isDirect, appendAuthor = true, multiLine = false) },
                date = roomSummary.lastActivityTime?.takeIf { !isInvite }?.let { DateUtils.getRelativeTimeSpanString(it, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS) },
                unreadCount = roomSummary.notificationCount,
                isHighlighted = roomSummary.highlightCount > 0,
                isInvite = isInvite,
                onClick = { listener.onRoomClicked(roomSummary) },
                onLongClick = { listener.onRoomLongClicked(roomSummary) },
                onAccept = { listener.onAcceptRoomInvitation(roomSummary) },
                onReject = { listener.onRejectRoomInvitation(roomSummary) },
        ).apply { id(roomSummary.roomId) }
    }

    /**
     * Receives the row's four actions; one listener serves every row of a controller.
     */
    interface Listener {
        fun onRoomClicked(room: RoomSummary)
        fun onRoomLongClicked(room: RoomSummary)
        fun onAcceptRoomInvitation(room: RoomSummary)
        fun onRejectRoomInvitation(room: RoomSummary)
    }
}
