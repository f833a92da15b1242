package im.vector.app.features.settings.notifications.usecase

import im.vector.app.core.pushers.PushersManager
import im.vector.app.core.pushers.UnregisterUnifiedPushUseCase
import javax.inject.Inject

/** Stops this session's notifications: its pushers are turned off, and its distributor's one is removed from the server. */
class DisableNotificationsForCurrentSessionUseCase @Inject constructor(
        private val pushersManager: PushersManager,
        private val toggleNotificationsForCurrentSessionUseCase: ToggleNotificationsForCurrentSessionUseCase,
        private val unregisterUnifiedPushUseCase: UnregisterUnifiedPushUseCase,
) {
    suspend fun execute() {
        toggleNotificationsForCurrentSessionUseCase.execute(enabled = false)
        unregisterUnifiedPushUseCase.execute(pushersManager)
    }
}
