package im.vector.app.features.settings.devices.notification

import im.vector.app.core.di.SimpleUseCase
import javax.inject.Inject

/**
 * Tells whether this device gets notifications.
 */
class GetNotificationsStatusUseCase @Inject constructor(
        private val useCase: SimpleUseCase,
        private val useCase2: SimpleUseCase,
)
