package im.vector.app.core.pushers

import im.vector.app.core.device.DefaultGetDeviceInfoUseCase
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.ImageManager
import im.vector.app.core.resources.StringArrayProvider
import im.vector.app.core.resources.StringProvider
import javax.inject.Inject

/**
 * Registers this device's pushers.
 */
class PushersManager @Inject constructor(
        private val unifiedPushHelper: UnifiedPushHelper,
        private val activeSessionHolder: ActiveSessionHolder,
        private val localeProvider: StringArrayProvider,
        private val stringProvider: StringProvider,
        private val imageManager: ImageManager,
        private val getDeviceInfoUseCase: DefaultGetDeviceInfoUseCase,
)
