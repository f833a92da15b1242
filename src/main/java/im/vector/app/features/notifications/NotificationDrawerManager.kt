package im.vector.app.features.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.di.CacheStrategy
import im.vector.app.core.di.`Element$TextAccumulator`
import im.vector.app.core.di.`OkHttpCall$1`
import im.vector.app.core.di.Parser
import im.vector.app.core.resources.BuildMeta
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Keeps the notifications of the events the user has not seen yet.
 */
class NotificationDrawerManager @Inject constructor(
        private val context: Context,
        private val parser: Parser,
        private val vectorPreferences: VectorPreferences,
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val textAccumulator: `Element$TextAccumulator`,
        private val okHttpCall: `OkHttpCall$1`,
        private val cacheStrategy: CacheStrategy,
        private val filteredEventDetector: FilteredEventDetector,
        private val buildMeta: BuildMeta,
) {

    private val eventQueue = NotificationEventQueue()

    /** Runs [action] on the queue of notifications, then takes down what it cleared. */
    fun updateEvents(action: (NotificationDrawerManager, NotificationEventQueue) -> Unit) {
        val cleared = synchronized(eventQueue) {
            action(this, eventQueue)
            eventQueue.takeClearedMembershipRoomIds()
        }
        cleared.forEach { NotificationManagerCompat.from(context).cancel(it, MEMBERSHIP_NOTIFICATION_ID) }
    }

    companion object {
        /** The id, with the room id as tag, of a room's invite notification. */
        const val MEMBERSHIP_NOTIFICATION_ID = 1
    }
}
