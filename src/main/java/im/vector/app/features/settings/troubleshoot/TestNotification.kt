package im.vector.app.features.settings.troubleshoot

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.notifications.NotificationUtils
import im.voyage.app.R

/** Shows a test notification; it succeeds when the system takes it. */
class TestNotification(
        private val context: Context,
        @Suppress("unused") private val notificationUtils: NotificationUtils,
        private val stringProvider: StringProvider,
) : TroubleshootTest(R.string.settings_troubleshoot_test_notification_title) {
    override suspend fun perform() {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) {
            return finish(false, stringProvider.getString(R.string.settings_troubleshoot_test_system_settings_failed))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, stringProvider.getString(R.string.settings_troubleshoot_test_notification_title), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(stringProvider.getString(R.string.settings_troubleshoot_test_notification_title))
                .setContentText(stringProvider.getString(R.string.settings_troubleshoot_test_notification_notice))
                .setAutoCancel(true)
                .build()
        val shown = runCatching { manager.notify(NOTIFICATION_ID, notification) }.isSuccess
        finish(shown, stringProvider.getString(if (shown) R.string.settings_troubleshoot_test_notification_notice else R.string.settings_troubleshoot_test_system_settings_failed))
    }

    private companion object {
        const val CHANNEL_ID = "TROUBLESHOOT_TEST_CHANNEL"
        const val NOTIFICATION_ID = 888
    }
}
