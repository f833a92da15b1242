package im.vector.app.features.location.live.tracking

import android.content.Context
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.notifications.NotificationActionIds
import im.vector.lib.core.utils.timer.Clock
import javax.inject.Inject

/**
 * The notification of a live location share.
 */
class LiveLocationNotificationBuilder @Inject constructor(
        private val context: Context,
        private val stringProvider: StringProvider,
        private val clock: Clock,
        private val actionIds: NotificationActionIds,
)
