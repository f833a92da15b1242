package im.vector.app.core.notification

import javax.inject.Inject

/**
 * Updates the notification setting when the server's changes.
 */
class NotificationsSettingUpdater @Inject constructor(
        private val updateEnableNotificationsSettingOnChangeUseCase: UpdateEnableNotificationsSettingOnChangeUseCase,
)
