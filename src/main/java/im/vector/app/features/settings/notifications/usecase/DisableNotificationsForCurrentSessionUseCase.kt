package im.vector.app.features.settings.notifications.usecase

import im.vector.app.core.pushers.PushersManager
import im.vector.app.core.pushers.UnregisterUnifiedPushUseCase
import javax.inject.Inject

/** Stops this session's notifications: its pushers are turned off. */
class DisableNotificationsForCurrentSessionUseCase @Inject constructor(
        @Suppress("unused") private val pushersManager: PushersManager,
        private val toggleNotificationsForCurrentSessionUseCase: ToggleNotificationsForCurrentSessionUseCase,
        @Suppress("unused") private val unregisterUnifiedPushUseCase: UnregisterUnifiedPushUseCase,
) {
    suspend fun execute() {
        toggleNotificationsForCurrentSessionUseCase.execute(enabled = false)
    }
}
