package im.vector.app.core.pushers

import android.content.Context
import android.content.SharedPreferences
import im.vector.app.push.fcm.FdroidFcmHelper
import javax.inject.Inject

/**
 * The push endpoint and gateway.
 */
class UnifiedPushStore @Inject constructor(
        private val context: Context,
        private val fcmHelper: FdroidFcmHelper,
        private val defaultPrefs: SharedPreferences,
)
