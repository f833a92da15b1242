package im.vector.app.features.home

import im.vector.app.features.settings.VectorPreferences
import im.vector.lib.core.utils.timer.Clock
import javax.inject.Inject

/** Keeps when the user was told that these devices have unverified sessions: now. */
class SetUnverifiedSessionsAlertShownUseCase @Inject constructor(
        private val vectorPreferences: VectorPreferences,
        private val clock: Clock,
) {
    fun execute(deviceIds: List<String>) {
        val now = clock.epochMillis()
        deviceIds.forEach { vectorPreferences.setUnverifiedSessionsAlertLastShownMillis(it, now) }
    }
}
