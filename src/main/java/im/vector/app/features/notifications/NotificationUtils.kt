/*
 * Registers the two channels notifications are posted to, a high-importance noisy one and a
 * low-importance silent one, named from string resources. createNotificationChannels has to run
 * before anything is posted on those ids, which NotificationDrawerManager picks by whether an
 * event is noisy; on Android versions with channels, a notification on a missing channel is not
 * shown.
 */
package im.vector.app.features.notifications

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationManagerCompat.IMPORTANCE_HIGH
import androidx.core.app.NotificationManagerCompat.IMPORTANCE_LOW
import im.vector.app.core.resources.BuildMeta
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.VectorPreferences
import im.vector.lib.core.utils.timer.Clock
import im.voyage.app.R
import javax.inject.Inject

/**
 * Builds the app's notifications and their channels.
 */
class NotificationUtils @Inject constructor(
        private val context: Context,
        private val stringProvider: StringProvider,
        private val vectorPreferences: VectorPreferences,
        private val clock: Clock,
        private val actionIds: NotificationActionIds,
        private val buildMeta: BuildMeta,
) {

    /** Makes the channels of the app's notifications, as it starts: a noisy one for what rings, a silent one for the rest. */
    fun createNotificationChannels() {
        val manager = NotificationManagerCompat.from(context)
        // High importance lets the noisy channel sound and pop up; creating a channel whose id
        // already exists only updates its name, so calls at each start keep one channel per id.
        manager.createNotificationChannel(NotificationChannelCompat.Builder(NOISY_NOTIFICATION_CHANNEL_ID, IMPORTANCE_HIGH)
                .setName(stringProvider.getString(R.string.notification_channel_noisy)).build())
        manager.createNotificationChannel(NotificationChannelCompat.Builder(SILENT_NOTIFICATION_CHANNEL_ID, IMPORTANCE_LOW)
                .setName(stringProvider.getString(R.string.notification_channel_silent)).build())
    }

    companion object {
        /**
         * These strings are the channel keys; changing one makes a new channel and leaves the old
         * one, with the user's settings for it, in place.
         */
        const val NOISY_NOTIFICATION_CHANNEL_ID = "NOISY_NOTIFICATION_CHANNEL"
        const val SILENT_NOTIFICATION_CHANNEL_ID = "SILENT_NOTIFICATION_CHANNEL"
    }
}
