package im.vector.app.features.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.di.DependencyPair
import im.vector.app.core.di.NotificationRenderer
import im.vector.app.core.di.SingleDependencyHolder
import im.vector.app.core.resources.BuildMeta
import im.vector.app.features.MainActivity
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R
import javax.inject.Inject

/**
 * Keeps the notifications of the events the user has not seen yet.
 */
class NotificationDrawerManager @Inject constructor(
        private val context: Context,
        private val dependencyPair: DependencyPair,
        private val vectorPreferences: VectorPreferences,
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val eventFilter: SingleDependencyHolder,
        private val notificationRenderer: NotificationRenderer,
        private val dependencyPair2: DependencyPair,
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

    /** Shows [text] under [title] as the notification of [roomId]'s room (its last event), with a sound when [noisy]. */
    fun showEvent(roomId: String, title: String, text: String, noisy: Boolean) {
        val manager = NotificationManagerCompat.from(context)
        val channel = if (noisy) NotificationUtils.NOISY_NOTIFICATION_CHANNEL_ID else NotificationUtils.SILENT_NOTIFICATION_CHANNEL_ID
        val intent = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, channel).setSmallIcon(R.drawable.ic_action_notify_noisy)
                .setContentTitle(title).setContentText(text).setContentIntent(intent).setAutoCancel(true).build()
        manager.notify(roomId, ROOM_EVENT_NOTIFICATION_ID, notification)
    }

    companion object {
        /** The id, with the room id as tag, of a room's invite notification. */
        const val MEMBERSHIP_NOTIFICATION_ID = 1
        /** The id, with the room id as tag, of the notification of a room's last notifying event. */
        const val ROOM_EVENT_NOTIFICATION_ID = 2
    }
}
