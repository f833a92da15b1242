package im.vector.app.features.settings.notifications.usecase

import im.vector.app.core.pushers.EnsureFcmTokenIsRetrievedUseCase
import im.vector.app.core.pushers.PushersManager
import im.vector.app.core.pushers.RegisterUnifiedPushUseCase
import javax.inject.Inject

/** Starts this session's notifications again: its pushers are turned on, and the distributor is asked for an endpoint, which the server gets as a new pusher. */
class EnableNotificationsForCurrentSessionUseCase @Inject constructor(
        @Suppress("unused") private val pushersManager: PushersManager,
        private val toggleNotificationsForCurrentSessionUseCase: ToggleNotificationsForCurrentSessionUseCase,
        private val registerUnifiedPushUseCase: RegisterUnifiedPushUseCase,
        @Suppress("unused") private val ensureFcmTokenIsRetrievedUseCase: EnsureFcmTokenIsRetrievedUseCase,
) {
    suspend fun execute() {
        toggleNotificationsForCurrentSessionUseCase.execute(enabled = true)
        registerUnifiedPushUseCase.execute()
    }
}
