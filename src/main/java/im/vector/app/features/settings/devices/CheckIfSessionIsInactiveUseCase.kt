package im.vector.app.features.settings.devices

import im.vector.lib.core.utils.timer.Clock
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** Tells whether a session was last seen longer ago than [SESSION_INACTIVE_DAYS]; a session never seen is not called inactive. */
class CheckIfSessionIsInactiveUseCase @Inject constructor(
        private val clock: Clock,
) {
    fun execute(lastSeenTsMillis: Long?): Boolean {
        if (lastSeenTsMillis == null || lastSeenTsMillis <= 0) return false
        return clock.epochMillis() - lastSeenTsMillis >= TimeUnit.DAYS.toMillis(SESSION_INACTIVE_DAYS)
    }

    companion object {
        const val SESSION_INACTIVE_DAYS = 90L
    }
}
