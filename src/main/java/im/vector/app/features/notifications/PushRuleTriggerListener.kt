package im.vector.app.features.notifications

import javax.inject.Inject

/**
 * Turns the push rules a sync triggers into notifications.
 */
class PushRuleTriggerListener @Inject constructor(
        private val resolver: NotifiableEventResolver,
        private val notificationDrawerManager: NotificationDrawerManager,
)
