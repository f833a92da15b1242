package im.vector.app.features.home

import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.settings.VectorPreferences
import im.vector.lib.core.utils.timer.Clock
import javax.inject.Inject

/**
 * Whether to tell the user again that this device has unverified sessions: never told, or told at
 * least [SHOW_AGAIN_AFTER_MILLIS] ago.
 */
class ShouldShowUnverifiedSessionsAlertUseCase @Inject constructor(
        @Suppress("unused") private val vectorFeatures: StatelessDependency,
        private val vectorPreferences: VectorPreferences,
        private val clock: Clock,
) {
    fun execute(deviceId: String?): Boolean {
        deviceId ?: return false
        val lastShownMillis = vectorPreferences.getUnverifiedSessionsAlertLastShownMillis(deviceId)
        return clock.epochMillis() - lastShownMillis >= SHOW_AGAIN_AFTER_MILLIS
    }

    companion object {
        const val SHOW_AGAIN_AFTER_MILLIS = 7 * 24 * 60 * 60 * 1000L
    }
}
