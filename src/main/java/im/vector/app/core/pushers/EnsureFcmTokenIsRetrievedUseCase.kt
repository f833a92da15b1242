package im.vector.app.core.pushers

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.push.fcm.FdroidFcmHelper
import javax.inject.Inject

/**
 * Makes sure the push token of this device is known.
 */
class EnsureFcmTokenIsRetrievedUseCase @Inject constructor(
        private val unifiedPushHelper: UnifiedPushHelper,
        private val fcmHelper: FdroidFcmHelper,
        private val activeSessionHolder: ActiveSessionHolder,
)
