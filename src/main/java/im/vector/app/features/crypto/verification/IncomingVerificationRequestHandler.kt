package im.vector.app.features.crypto.verification

import android.content.Context
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.popup.PopupAlertManager
import im.vector.lib.core.utils.timer.Clock
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * Tells the user about verification requests that reach this device.
 */
class IncomingVerificationRequestHandler @Inject constructor(
        private val context: Context,
        private val avatarRenderer: Provider<AvatarRenderer>,
        private val popupAlertManager: PopupAlertManager,
        private val coroutineScope: CoroutineScope,
        private val clock: Clock,
)
