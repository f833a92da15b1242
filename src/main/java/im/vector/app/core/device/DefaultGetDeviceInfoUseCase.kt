package im.vector.app.core.device

import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * The info of this device.
 */
class DefaultGetDeviceInfoUseCase @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val classId: Int,
)
