package im.vector.app.features.settings.notifications.usecase

import javax.inject.Inject

/**
 * Finds the push rules whose state disagrees with their parent's.
 */
class GetPushRulesOnInvalidStateUseCase @Inject constructor()
