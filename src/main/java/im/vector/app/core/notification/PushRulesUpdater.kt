package im.vector.app.core.notification

import im.vector.app.features.settings.notifications.usecase.UpdatePushRulesIfNeededUseCase
import javax.inject.Inject

/**
 * Keeps the push rules consistent.
 */
class PushRulesUpdater @Inject constructor(
        private val updatePushRulesIfNeededUseCase: UpdatePushRulesIfNeededUseCase,
)
