package im.vector.app.features.home

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * The user's other sessions that are not verified and that the user is to be told of.
 */
data class UnknownDevicesState(
        val unknownSessions: Async<List<DeviceDetectionInfo>> = Uninitialized,
) : MavericksState
