package im.vector.app.features.popup

import im.vector.app.core.resources.StringProvider
import im.vector.lib.core.utils.timer.Clock
import javax.inject.Inject

/**
 * Shows the app's in-app alerts, one at a time.
 */
class PopupAlertManager @Inject constructor(
        private val clock: Clock,
        private val stringProvider: StringProvider,
)
