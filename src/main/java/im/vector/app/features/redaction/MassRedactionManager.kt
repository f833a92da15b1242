package im.vector.app.features.redaction

import android.content.SharedPreferences
import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.popup.PopupAlertManager
import kotlinx.coroutines.delay
import javax.inject.Inject

/**
 * Redacts many messages at once.
 */
class MassRedactionManager @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val sharedPreferences: SharedPreferences,
        private val popupAlertManager: PopupAlertManager,
        private val stringProvider: StringProvider,
) {
    /** After a ban with redaction: redacts the user's messages in the room at once. */
    suspend fun startAfterModeration(roomId: String, userId: String, displayName: String) = start(roomId, userId, displayName, 0L, null)

    /**
     * Redacts the messages [userId] sent in [roomId], the newest first: only the last [range] of
     * them when given, waiting [delayMs] between two redactions. The number redacted.
     */
    suspend fun start(roomId: String, userId: String, displayName: String, delayMs: Long, range: Int?): Int {
        val room = activeSessionHolder.getSafeActiveSession()?.roomService()?.getRoom(roomId) ?: return 0
        val events = room.timelineService().getUserEventIds(userId).let { ids -> if (range != null) ids.take(range) else ids }
        events.forEachIndexed { index, eventId ->
            if (index > 0 && delayMs > 0) delay(delayMs)
            room.getTimelineEvent(eventId)?.let { room.sendService().redactEvent(null, it.root) }
        }
        return events.size
    }
}
