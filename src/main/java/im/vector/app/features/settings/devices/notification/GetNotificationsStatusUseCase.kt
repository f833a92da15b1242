package im.vector.app.features.settings.devices.notification

import im.vector.app.core.di.BlockHandlerDef
import javax.inject.Inject

/**
 * Tells whether this device gets notifications.
 */
class GetNotificationsStatusUseCase @Inject constructor(
        private val blockHandlerDef: BlockHandlerDef,
        private val blockHandlerDef2: BlockHandlerDef,
)
