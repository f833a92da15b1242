package im.vector.app.features.pin.lockscreen.ui

import com.airbnb.mvrx.MavericksState
import im.vector.app.features.pin.lockscreen.configuration.LockScreenConfiguration

/** The lock screen's configuration. */
data class LockScreenViewState(
        val lockScreenConfiguration: LockScreenConfiguration = LockScreenConfiguration(),
) : MavericksState
