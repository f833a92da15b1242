package im.vector.app.features.media.domain.usecase

import android.content.Context
import im.vector.app.features.notifications.NotificationUtils
import im.vector.lib.core.utils.timer.Clock
import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Saves a downloaded media file to the device's downloads.
 */
class DownloadMediaUseCase @Inject constructor(
        private val appContext: Context,
        private val session: Session,
        private val notificationUtils: NotificationUtils,
        private val clock: Clock,
)
