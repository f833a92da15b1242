package im.vector.app.core.pushers

import android.content.Context
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.StatelessDependency
import javax.inject.Inject

/**
 * Registers this device with a push distributor.
 */
class RegisterUnifiedPushUseCase @Inject constructor(
        private val context: Context,
        private val alerter: StatelessDependency,
        private val unifiedPushHelper: UnifiedPushHelper,
        private val stringProvider: StringProvider,
        private val pushHealthCheckScheduler: ApplicationContextHolder,
) {

    /** Registers with the first distributor installed; with none, the app keeps to its own sync. */
    fun execute() {
        unifiedPushHelper.getExternalDistributors().firstOrNull()?.let { unifiedPushHelper.register(it) }
    }
}
