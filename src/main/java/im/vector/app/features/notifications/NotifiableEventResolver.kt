package im.vector.app.features.notifications

import im.vector.app.core.resources.BuildMeta
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter
import im.vector.app.features.home.room.detail.timeline.format.NoticeEventFormatter
import im.vector.lib.core.utils.timer.Clock
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.getUser
import javax.inject.Inject

/**
 * Turns events into notifiable events: the title and text of the notification each shows.
 */
class NotifiableEventResolver @Inject constructor(
        private val stringProvider: StringProvider,
        private val noticeEventFormatter: NoticeEventFormatter,
        private val displayableEventFormatter: DisplayableEventFormatter,
        private val clock: Clock,
        private val buildMeta: BuildMeta,
) {

    /** [event] of [session] as a notification's title (its room) and text (who invited the user, or who said what); null for other events. */
    fun resolveEvent(event: Event, session: Session): Pair<String, String>? {
        val roomId = event.roomId ?: return null
        val room = session.getRoom(roomId)?.roomSummary()?.displayName?.takeIf { it.isNotEmpty() } ?: roomId
        val sender = event.senderId?.let { session.getUser(it)?.displayName?.takeIf { name -> name.isNotEmpty() } ?: it }
        return when {
            event.type == "m.room.member" && event.content?.get("membership") == "invite" -> room to stringProvider.getString(R.string.notification_invite, sender)
            event.type == "m.room.message" -> room to "$sender: ${event.content?.get("body")}"
            else -> null
        }
    }
}
