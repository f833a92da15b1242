package im.vector.app.features.media.domain.usecase

import android.content.Context
import im.vector.app.core.utils.saveMedia
import im.vector.app.features.notifications.NotificationUtils
import im.vector.lib.core.utils.timer.Clock
import org.gallarel.android.sdk.api.session.Session
import java.io.File
import java.net.URLConnection
import javax.inject.Inject

/**
 * Saves a downloaded media file to the device's downloads.
 */
class DownloadMediaUseCase @Inject constructor(
        private val appContext: Context,
        private val session: Session,
        private val notificationUtils: NotificationUtils,
        private val clock: Clock,
) {
    /** Copies [file] to the downloads under its own name; throws when the copy fails. */
    suspend fun execute(file: File) {
        saveMedia(appContext, file, file.name, URLConnection.guessContentTypeFromName(file.name), notificationUtils, clock.epochMillis())
    }
}
