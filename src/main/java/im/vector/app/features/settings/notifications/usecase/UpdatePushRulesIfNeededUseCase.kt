package im.vector.app.features.settings.notifications.usecase

import javax.inject.Inject

/**
 * Mends push rules whose state disagrees with their parent's.
 */
class UpdatePushRulesIfNeededUseCase @Inject constructor(
        private val getPushRulesOnInvalidStateUseCase: GetPushRulesOnInvalidStateUseCase,
)
