package im.vector.app.core.pushers

import android.content.Context
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Unregisters from the push distributor.
 */
class UnregisterUnifiedPushUseCase @Inject constructor(
        private val context: Context,
        private val vectorPreferences: VectorPreferences,
        private val unifiedPushStore: UnifiedPushStore,
        private val unifiedPushHelper: UnifiedPushHelper,
        private val pushHealthCheckScheduler: ApplicationContextHolder,
) {

    /** Removes this device's pusher of the distributor's endpoint from the server and forgets the endpoint. */
    suspend fun execute(pushersManager: PushersManager) {
        unifiedPushStore.getEndpoint()?.let { pushersManager.unregisterPusher(it) }
        unifiedPushStore.storeUpEndpoint(null)
    }
}
