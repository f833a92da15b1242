package im.vector.app.core.pushers

import android.content.Context
import javax.inject.Inject

/**
 * Starts the service that fetches pushed events.
 */
class FetchPushForegroundServiceManager @Inject constructor(
        private val context: Context,
)
