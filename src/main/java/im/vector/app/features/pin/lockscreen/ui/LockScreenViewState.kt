package im.vector.app.features.pin.lockscreen.ui

import com.airbnb.mvrx.MavericksState
import im.vector.app.features.pin.lockscreen.configuration.LockScreenConfiguration

/** The lock screen's configuration and, while a new code is confirmed, the code first entered. */
data class LockScreenViewState(
        val lockScreenConfiguration: LockScreenConfiguration = LockScreenConfiguration(),
        val newCode: String? = null,
) : MavericksState
